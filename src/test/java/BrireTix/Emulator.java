package BrireTix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator through its real start, once per test run, and gives each test
 * a GameScreen of its own to step one tick at a time.
 */
final class Emulator {
   static GameMidlet midlet;
   /** The GameScreen that GameMidlet.startApp made current. */
   static GameScreen running;

   /**
    * Starts the emulator unless it runs. The running screen is then hidden behind a Form, because
    * the emulator paints the current canvas, and its scenes would move GameState.current under the
    * tests.
    */
   static void start() throws Exception {
      if(midlet != null) {
         return;
      }

      Headless.main(new String[] {"--appclassloader", "system", "BrireTix.GameMidlet"});
      midlet = (GameMidlet)MIDletBridge.getCurrentMIDlet();
      Display display = Display.getDisplay(midlet);
      running = (GameScreen)waitForCurrent(display, GameScreen.class);
      display.setCurrent(new Form("tests"));
      waitForCurrent(display, Form.class);
   }

   /**
    * The emulator may make a screen current after startApp returns, so this waits up to 5 s.
    */
   private static Object waitForCurrent(Display display, Class type) throws Exception {
      for(int i = 0; i < 50 && !type.isInstance(display.getCurrent()); ++i) {
         Thread.sleep(100L);
      }
      Thread.sleep(200L);
      return display.getCurrent();
   }

   /**
    * Deletes the record store, so the next GameScreen makes a first run.
    */
   static void firstRun() {
      try {
         RecordStore.deleteRecordStore(SaveData.STORE_NAME);
      } catch (Exception e) {
      }
   }

   static GameScreen screen(int scene) {
      GameScreen screen = new GameScreen(midlet);
      GameState.current = scene;
      return screen;
   }

   static void tick(GameScreen screen, int ticks) {
      Graphics graphics = Image.createImage(128, 160).getGraphics();

      for(int i = 0; i < ticks; ++i) {
         screen.paint(graphics);
      }
   }

   static void key(GameScreen screen, int gameAction) {
      screen.keyPressed(screen.getKeyCode(gameAction));
      screen.keyReleased(screen.getKeyCode(gameAction));
   }

   static void tap(GameScreen screen, int x, int y) {
      screen.pointerPressed(x, y);
      screen.pointerReleased(x, y);
   }

   /**
    * Chooses the level in the level select, with every level unlocked, runs out its title and plays
    * one tick, which sends up the first bubble.
    */
   static GameScreen play(int level) {
      GameScreen screen = screen(2);
      screen.saveData.saveUnlockedLevel("30");
      screen.startLevel = level;
      key(screen, Canvas.FIRE);
      key(screen, Canvas.FIRE);
      tick(screen, 11);
      return screen;
   }
}
