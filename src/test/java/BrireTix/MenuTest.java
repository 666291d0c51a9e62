/*
 * Drives one shared emulated game screen with keys, taps and ticks, and checks the scene number in
 * GameState.current and the saved level and score. Emulator.screen(n) hands back the screen at
 * scene n. Scene and save state carry over between tests, so tests that need fresh saves call
 * firstRun first. Exit ends the MIDlet, so that test starts the emulator again.
 */
package BrireTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The start and the scenes around play: intro, menu, help, high score, info, sound, exit and the
 * level select.
 */
public class MenuTest {
   @BeforeClass
   public static void startEmulator() throws Exception {
      // Started once for the whole class, so every test shares the same MIDlet and its saved data.
      Emulator.start();
   }

   @Test
   public void startSeedsAFirstRunAndReadsTheSavedLevelLater() {
      assertTrue(Emulator.running instanceof GameScreen);
      // After firstRun, the unlocked level and the saved level are 1 and the score is 0.
      Emulator.firstRun();
      GameScreen screen = Emulator.screen(0);
      assertEquals(1, screen.saveData.loadUnlockedLevel());
      assertEquals(1, screen.saveData.loadLevel());
      assertEquals(0, screen.saveData.loadScore());
      screen.saveData.saveLevel("7");
      screen.saveData.saveScore("40");
      // A fresh screen reads the saves, so the stored "7" becomes startLevel.
      screen = Emulator.screen(0);
      assertEquals(7, screen.startLevel);
      assertEquals(40, screen.saveData.loadScore());
   }

   @Test
   public void introReachesTheMenuByTicksAndByAKeyOrATap() {
      GameScreen screen = Emulator.screen(0);
      // The intro waits 20 ticks: 19 ticks leave scene 0, the 20th reaches scene 1, and 20 more
      // reach the menu, scene 2.
      Emulator.tick(screen, 19);
      assertEquals(0, GameState.current);
      Emulator.tick(screen, 1);
      assertEquals(1, GameState.current);
      Emulator.tick(screen, 20);
      assertEquals(2, GameState.current);

      screen = Emulator.screen(0);
      // From scene 0, any key moves on one scene and a tap moves on one more.
      Emulator.key(screen, Canvas.DOWN);
      assertEquals(1, GameState.current);
      Emulator.tap(screen, 10, 10);
      assertEquals(2, GameState.current);
   }

   @Test
   public void menuKeysReachHelpHighScoreAndInfoAndBack() {
      GameScreen screen = Emulator.screen(2);
      // Moving down one button and pressing FIRE opens scene 5.
      Emulator.key(screen, Canvas.DOWN);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(5, GameState.current);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(2, GameState.current);
      // UP from the first button wraps to exit, then climbs to high score
      Emulator.key(screen, Canvas.UP);
      assertEquals(5, screen.selectedMenu);
      Emulator.key(screen, Canvas.UP);
      Emulator.key(screen, Canvas.UP);
      Emulator.key(screen, Canvas.UP);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(6, GameState.current);
      // The raw key code -6 leads back to the menu.
      screen.keyPressed(-6);
      assertEquals(2, GameState.current);
      Emulator.key(screen, Canvas.DOWN);
      Emulator.key(screen, Canvas.DOWN);
      Emulator.key(screen, Canvas.DOWN);
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(7, GameState.current);
      screen.keyPressed(-6);
      assertEquals(2, GameState.current);
   }

   @Test
   public void menuPointerSelectsOnPressAndActivatesOnRelease() {
      GameScreen screen = Emulator.screen(2);
      // The menu buttons are 20 pixels apart, with y 65, 85, 105 and 125 giving indices 1 to 4. A
      // press here only selects index 2.
      screen.pointerPressed(40, 85);
      assertEquals(2, screen.selectedMenu);
      assertEquals(2, GameState.current);
      screen.pointerReleased(40, 85);
      assertEquals(6, GameState.current);
      // (10,145) hits the back button, which returns to scene 2.
      Emulator.tap(screen, 10, 145);
      assertEquals(2, GameState.current);
      Emulator.tap(screen, 40, 65);
      assertEquals(5, GameState.current);
      Emulator.tap(screen, 10, 145);
      Emulator.tap(screen, 40, 105);
      assertEquals(7, GameState.current);
      // a tap beside the back button does nothing
      Emulator.tap(screen, 60, 145);
      assertEquals(7, GameState.current);
   }

   @Test
   public void soundButtonFlipsTheSound() {
      GameScreen screen = Emulator.screen(2);
      // The button at y 125 toggles isSoundEnabled and keeps scene 2.
      Emulator.tap(screen, 40, 125);
      assertFalse(screen.isSoundEnabled);
      Emulator.tap(screen, 40, 125);
      assertTrue(screen.isSoundEnabled);
      assertEquals(2, GameState.current);
   }

   /**
    * Exit ends the running MIDlet, so the emulator is started again for the tests after it.
    */
   @Test
   public void exitDestroysTheMidlet() throws Exception {
      GameScreen screen = Emulator.screen(2);
      Emulator.key(screen, Canvas.UP);
      Emulator.key(screen, Canvas.FIRE);
      // After exit, the bridge no longer reports the same MIDlet as current.
      assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
      Emulator.midlet = null;
      Emulator.start();
   }

   @Test
   public void levelSelectRefusesALockedLevelAndStartsAnUnlockedOne() {
      Emulator.firstRun();
      GameScreen screen = Emulator.screen(2);
      // FIRE on the first button opens level select, scene 3, with level 1 selected.
      Emulator.key(screen, Canvas.FIRE);
      assertEquals(3, GameState.current);
      assertEquals(1, screen.selectedMenu);
      // Level 2 is still locked after firstRun, so neither FIRE nor a tap leaves scene 3.
      Emulator.key(screen, Canvas.RIGHT);
      Emulator.key(screen, Canvas.FIRE);
      Emulator.tap(screen, 30, 10);
      assertEquals(3, GameState.current);
      screen.keyPressed(-6);
      assertEquals(2, GameState.current);
      Emulator.key(screen, Canvas.FIRE);
      // A tap at (10,10) starts level 1 in play scene 9 with 2 targets, 3 lives and a countdown of
      // 10, and saves level 1.
      Emulator.tap(screen, 10, 10);
      assertEquals(9, GameState.current);
      assertEquals(1, screen.levelNumber);
      assertEquals(2, screen.levelParams.targetCount);
      assertEquals(3, screen.lifeCount);
      assertEquals(10, screen.countdown);
      assertEquals(1, screen.saveData.loadLevel());
   }
}
