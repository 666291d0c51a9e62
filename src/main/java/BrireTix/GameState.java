package BrireTix;

/**
 * The number of the scene that the SceneManager shows: 0 logo, 1 splash, 2 menu, 3 level select,
 * 4 pause, 5 help, 6 high score, 7 info, 8 level complete, 9 play, 10 game over,
 * 11 congratulations.
 */
final class GameState {
   static int current = 0;
}
