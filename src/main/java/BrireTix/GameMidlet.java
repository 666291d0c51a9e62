package BrireTix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start of the game, named by the jar's manifest. It builds the one GameScreen and runs its
 * repaint loop on a thread of its own.
 */
public final class GameMidlet extends MIDlet {
   private GameScreen gameScreen;

   /**
    * Builds the GameScreen and starts its thread only the first time, so a resume after pauseApp
    * keeps the game where it was and runs one repaint loop. The screen is made current every time.
    */
   protected final void startApp() {
      if(this.gameScreen == null) {
         this.gameScreen = new GameScreen(this);
         new Thread(this.gameScreen).start();
      }

      Display.getDisplay(this).setCurrent(this.gameScreen);
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
   }
}
