package BrireTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Scene 9 play and the scenes it leads to: pause, level complete, game over and congratulations.
 */
public class PlayTest {
   @BeforeClass
   public static void startEmulator() throws Exception {
      Emulator.start();
   }

   /**
    * The first bubble in play, which rises from the bottom of the view.
    */
   private static Sprite bubble(GameScreen screen) {
      for(int i = 0; i < screen.sprites.length; ++i) {
         if(!screen.sprites[i].isReady && screen.sprites[i].isActive) {
            return screen.sprites[i];
         }
      }
      return null;
   }

   /**
    * Puts the sprite on the plane, so the next tick finds them touching.
    */
   private static void onPlane(GameScreen screen, Sprite sprite) {
      sprite.x = screen.playerSprite.x;
      sprite.y = screen.playerSprite.y;
   }

   @Test
   public void titleCountdownHoldsPlayStill() {
      GameScreen screen = Emulator.screen(2);
      Emulator.key(screen, Canvas.FIRE);
      Emulator.key(screen, Canvas.FIRE);
      screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
      Emulator.tick(screen, 9);
      assertTrue(screen.isTitleShown);
      assertEquals(3.8F, screen.playerSprite.x, 0.0F);
      assertEquals(null, bubble(screen));
      Emulator.tick(screen, 1);
      assertFalse(screen.isTitleShown);
      assertTrue(screen.isRunning);
      assertTrue(screen.playerSprite.isActive);
   }

   @Test
   public void steeringMovesThePlaneAndTheView() {
      GameScreen screen = Emulator.play(1);
      Sprite plane = screen.playerSprite;
      screen.keyPressed(screen.getKeyCode(Canvas.LEFT));
      Emulator.tick(screen, 1);
      assertEquals(3.8F - screen.glideSpeed * 0.1F, plane.x, 0.0001F);
      assertTrue(plane.isFlipped);
      assertEquals(plane.x - screen.camera.x - 0.5F, screen.camera.scrollX, 0.0001F);
      screen.keyReleased(screen.getKeyCode(Canvas.LEFT));
      float x = plane.x;
      Emulator.tick(screen, 1);
      assertEquals(x, plane.x, 0.0F);
      // the plane starts above the view and is held inside it, even when it climbs
      screen.keyPressed(screen.getKeyCode(Canvas.UP));
      Emulator.tick(screen, 3);
      assertEquals(screen.camera.y, plane.y, 0.0001F);
      // a press below and to the right of the plane steers it that way until the release
      screen.pointerPressed(120, 120);
      Emulator.tick(screen, 1);
      assertTrue(plane.x > x);
      assertTrue(plane.y < screen.camera.y);
      assertFalse(plane.isFlipped);
      screen.pointerReleased(120, 120);
      assertEquals(0.0F, plane.vx, 0.0F);
      assertEquals(0.0F, plane.vy, 0.0F);
   }

   @Test
   public void catchingTheTargetCompletesTheLevelAndNextGivesLevelTwo() {
      Emulator.firstRun();
      GameScreen screen = Emulator.screen(2);
      Emulator.key(screen, Canvas.FIRE);
      Emulator.key(screen, Canvas.FIRE);
      Emulator.tick(screen, 11);
      onPlane(screen, bubble(screen));
      Emulator.tick(screen, 1);
      assertEquals(1, screen.bubbleCounter);
      assertTrue(screen.particles[0].life > 0);
      onPlane(screen, bubble(screen));
      // the pointer that steers down in play is let go over Next: that release chooses nothing
      screen.pointerPressed(64, 108);
      Emulator.tick(screen, 1);
      assertEquals(8, GameState.current);
      screen.pointerReleased(64, 108);
      assertEquals(8, GameState.current);
      assertEquals(2, screen.saveData.loadUnlockedLevel());
      assertEquals(20, screen.saveData.loadScore());
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(9, GameState.current);
      assertEquals(2, screen.levelNumber);
      assertEquals(4, screen.levelParams.targetCount);
      assertEquals(0, screen.bubbleCounter);
      assertEquals(10, screen.countdown);
   }

   @Test
   public void objectsThatLeaveTheViewComeBack() {
      GameScreen screen = Emulator.play(13);
      Sprite bubble = bubble(screen);
      bubble.y = screen.camera.y + 0.2F;
      Emulator.tick(screen, 1);
      // its slot went back to ready, and the next bubble took it from the bottom of the view
      assertTrue(bubble.y < screen.camera.y - 0.9F);
      // a right-side object re-enters on the right, a left-side one on the left
      float left = screen.camera.x + screen.camera.scrollX;
      screen.treasureSprites[0].x = left - 1.5F;
      screen.treasureAltSprites[0].x = left + 2.5F;
      Emulator.tick(screen, 1);
      assertTrue(screen.treasureSprites[0].x > left + 1.0F);
      assertTrue(screen.treasureAltSprites[0].x < left);
   }

   @Test
   public void sideObjectsCostLivesUntilGameOverAndRetryRestoresThem() {
      GameScreen screen = Emulator.play(6);
      Sprite turtle = screen.turtleSprites[0];
      assertTrue(turtle.isActive);
      assertTrue(turtle.vx < 0.0F);
      onPlane(screen, turtle);
      Emulator.tick(screen, 1);
      assertEquals(2, screen.lifeCount);
      assertTrue(screen.playerSprite.isHit);
      assertTrue(turtle.x > screen.camera.x + screen.camera.scrollX + 1.0F);
      // no steering and no second hit during the blast
      screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
      onPlane(screen, turtle);
      Emulator.tick(screen, 6);
      assertEquals(2, screen.lifeCount);
      assertEquals(0.0F, screen.playerSprite.vx, 0.0F);
      Emulator.tick(screen, 1);
      assertFalse(screen.playerSprite.isHit);
      screen.lifeCount = 1;
      onPlane(screen, turtle);
      Emulator.tick(screen, 7);
      assertEquals(0, screen.lifeCount);
      assertEquals(9, GameState.current);
      Emulator.tick(screen, 1);
      assertEquals(10, GameState.current);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(9, GameState.current);
      assertEquals(6, screen.levelNumber);
      assertEquals(3, screen.lifeCount);
      assertFalse(screen.playerSprite.isHit);
   }

   @Test
   public void pauseByKeyTapOrHideNotifyAndContinue() {
      GameScreen screen = Emulator.play(1);
      screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
      Emulator.tick(screen, 1);
      float x = screen.playerSprite.x;
      screen.keyPressed(-7);
      assertEquals(4, GameState.current);
      Emulator.tick(screen, 3);
      assertEquals(x, screen.playerSprite.x, 0.0F);
      // the arrow held into the pause is let go there, so the plane stands still after continue
      screen.keyReleased(screen.getKeyCode(Canvas.RIGHT));
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(9, GameState.current);
      Emulator.tick(screen, 1);
      assertEquals(x, screen.playerSprite.x, 0.0F);
      Emulator.tap(screen, 118, 6);
      assertEquals(4, GameState.current);
      Emulator.tap(screen, 40, 65);
      screen.hideNotify();
      assertEquals(4, GameState.current);
      Emulator.key(screen, Canvas.DOWN);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(2, GameState.current);
   }

   @Test
   public void levelThirtyCompleteGoesToCongratulations() {
      GameScreen screen = Emulator.play(30);
      screen.bubbleCounter = screen.levelParams.targetCount - 1;
      onPlane(screen, bubble(screen));
      Emulator.tick(screen, 1);
      assertEquals(11, GameState.current);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(2, GameState.current);
   }

   /**
    * Catches a bubble for 10 points, then loses the last life to the turtle of level 6.
    */
   private static void scoreTenAndLoseTheLastLife(GameScreen screen) {
      onPlane(screen, bubble(screen));
      Emulator.tick(screen, 1);
      screen.lifeCount = 1;
      onPlane(screen, screen.turtleSprites[0]);
      Emulator.tick(screen, 8);
   }

   @Test
   public void bestScoreIsSavedOnlyWhenHigher() {
      GameScreen screen = Emulator.play(6);
      screen.saveData.saveScore("5");
      scoreTenAndLoseTheLastLife(screen);
      assertEquals(10, GameState.current);
      assertEquals(10, screen.saveData.loadScore());
      screen.saveData.saveScore("1000");
      Emulator.key(screen, Canvas.FIRE);
      Emulator.tick(screen, 11);
      scoreTenAndLoseTheLastLife(screen);
      assertEquals(10, GameState.current);
      assertEquals(1000, screen.saveData.loadScore());
   }

   @Test
   public void aFlagOfTwoPutsTwoSpritesOfItsPoolInPlay() {
      GameScreen screen = Emulator.play(26);
      assertTrue(screen.turtleSprites[0].isActive);
      assertTrue(screen.turtleSprites[1].isActive);
      assertFalse(screen.turtleSprites[2].isActive);
      assertTrue(screen.turtleOppSprites[0].isActive);
      assertFalse(screen.turtleOppSprites[1].isActive);
      assertTrue(screen.turtleOppSprites[0].vx > 0.0F);
      // the next level's flags switch level 26's pools off again
      screen.bubbleCounter = screen.levelParams.targetCount - 1;
      onPlane(screen, bubble(screen));
      Emulator.tick(screen, 1);
      Emulator.key(screen, Canvas.FIRE);
      Emulator.tick(screen, 10);
      assertEquals(27, screen.levelNumber);
      assertFalse(screen.turtleSprites[0].isActive);
      assertTrue(screen.turtleOppSprites[1].isActive);
   }
}
