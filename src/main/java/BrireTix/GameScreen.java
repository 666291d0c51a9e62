/*
 * Runs the main screen of a MIDP game. The constructor loads every image, the saved progress and
 * four MIDI players, builds fixed-size sprite pools and prepares the start state of level 1; after
 * that, all painting and all key and pointer input go to a SceneManager. Construction runs in this
 * order: load images, cut the font and blast strips, allocate the pools, reset the level, open
 * SaveData, create the players, and build the SceneManager last. resetLevel is package-visible and
 * sets per-level targets, spawn flags and start positions from levelNumber. Positions use screen
 * units, where 1.0 is 128 pixels across or 160 pixels down, the same area paint clears.
 */
package BrireTix;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The object is both the Canvas that draws and the Runnable whose loop requests repaints. Fields
 * without a modifier are reachable from the rest of the package; the private ones are used only
 * inside this class.
 */
public final class GameScreen extends Canvas implements Runnable {
   /**
    * Kept so exitApp can call notifyDestroyed on it.
    */
   private MIDlet midlet;
   /**
    * Receives every paint, key and pointer call. It is assigned as the constructor's last step, so
    * it is still null while the images, sprites and players are being created.
    */
   private SceneManager sceneManager;
   Image logoImage;
   Image splashImage;
   Image iconSelectImage;
   Image[] fontImages;
   Image[] font2Images;
   Image[] font3Images;
   Image[] bubbleImages;
   Image backgroundImage;
   Image currentSkyImage;
   Image sky2Image;
   Image sky3Image;
   Image[] retryImages;
   Image lifeImage;
   Image[] giftImages;
   Image[] giftOppImages;
   Image[] tree1Images;
   Image[] tree2Images;
   Image[] treasure1Images;
   Image[] mountainImages;
   Image[] mountain1Images;
   Image[] mountain2Images;
   Image[] mountain3Images;
   Image[] treasure2Images;
   Image[] treasure3Images;
   Image[] treasure4Images;
   Image[] treasure5Images;
   Image[] treasure6Images;
   /**
    * Holds rightImage after the three transforms in loadResources. It stays null if right.png
    * fails to load, because the first getWidth call then throws.
    */
   Image rightTransformedImage;
   private Image rightImage;
   private Image plane0Image;
   Image pauseImage;
   Image[] planeBlastImages;
   Image[] planeImages;
   private Image[] waveImages;
   Image barImage;
   Image fillImage;
   /**
    * Holds the same seven frames as planeBlastImages, cut from a second decode of planeblast.png,
    * so the two arrays hold distinct Image objects.
    */
   private Image[] blastFramesCopy;
   Image[] nextLevelImages;
   Image[] playImages;
   private Image[] blankImages;
   Image helpImage;
   Image worldLockImage;
   private Image toImage;
   Image congratsImage;
   Image backImage;
   Image hide1Image;
   Image hide2Image;
   Image hide3Image;
   Image hide4Image;
   Image hide5Image;
   Image hide6Image;
   Image hide7Image;
   Image hide8Image;
   Image hide9Image;
   Image hide10Image;
   Image hide11Image;
   Image hide12Image;
   Image hide13Image;
   Image hide14Image;
   Image hide15Image;
   Image hide16Image;
   Image hide17Image;
   Image hide18Image;
   Image hide19Image;
   Image hide20Image;
   Image menuBgImage;
   Image levelBgImage;
   Image gamePauseImage;
   Image levelImage;
   Image[] bubbleAltFrames;
   Image highScoreImage;
   private Image ring2Image;
   private Image ring1Image;
   Image levelCompleteImage;
   Image ringBarImage;
   Image popupImage;
   Image gameOverImage;
   Image[] menuImages;
   private Image ring1AltImage;
   private Image ring2AltImage;
   Image[] planeSequenceImages;
   Image[] continueImages;
   Image[] bubbleFrames;
   Image[] helpButtonImages;
   Image[] highScoreButtonImages;
   Image[] infoImages;
   Image[] soundImages;
   Image creditImage;
   Image fill2Image;
   Image[] exitImages;
   Image[] levelButtonImages;
   /**
    * Each of the four players is created in the constructor and replaced by its play method once
    * it has been stopped or has played to its end. Any of them is null if creation failed, and the
    * play and stop methods absorb the resulting exception in their catch blocks.
    */
   private Player bgMusicPlayer;
   private Player winMusicPlayer;
   private Player gameOverMusicPlayer;
   private Player blastMusicPlayer;
   private Image selectedButtonImage;
   int lifeCount;
   int bulletCount;
   boolean isPaused;
   boolean isTitleShown;
   boolean isMusicOn;
   boolean isSoundOn;
   boolean isBossActive;
   boolean isLoading;
   boolean isGameActive;
   boolean isHelpShown;
   boolean isDead;
   /**
    * Set back to 0 by resetLevel at the start of every level.
    */
   float scrollPos;
   /**
    * Created in initGame. resetLevel zeroes its scrollX and calls setPosition(-1.0, 0.4, 0, 0) on
    * every reset.
    */
   Camera camera;
   /**
    * A pool of 60 sprites, each constructed in initGame, so no slot is null. resetLevel marks
    * every one isReady.
    */
   Sprite[] sprites;
   /**
    * Chooses the case in both switch blocks of resetLevel, and initGame sets it to 1 before the
    * first reset. A value outside 1 to 30 matches no case, so targetCount keeps its previous value
    * and no plane sprite is placed.
    */
   int levelNumber;
   /**
    * Read from SaveData in the constructor after the first reset has already run. It does not
    * change levelNumber there.
    */
   int startLevel;
   int phaseCounter;
   int maxLives;
   int scrollOffset;
   int stageFlag;
   int timer;
   /**
    * resetLevel zeroes all of these flags before its level switch sets some of them. In that
    * switch the enemy flags are only ever set to 1, while mineSpawnFlag, bossSpawnFlag and
    * bubbleSpawnFlag are only set to 0.
    */
   int turtleSpawnFlag;
   int turtleOppSpawnFlag;
   int giftSpawnFlag;
   int giftOppSpawnFlag;
   int treeSpawnFlag;
   int treeAltSpawnFlag;
   int treasureSpawnFlag;
   int treasureAltSpawnFlag;
   int bossSpawnFlag;
   int mineSpawnFlag;
   int bubbleSpawnFlag;
   int sharkSpawnFlag;
   int birdSpawnFlag;
   int waveSpawnFlag;
   int cloudSpawnFlag;
   int starSpawnFlag;
   int crabSpawnFlag;
   int jellySpawnFlag;
   int squidSpawnFlag;
   int octoSpawnFlag;
   int ufoSpawnFlag;
   int boatSpawnFlag;
   /**
    * resetLevel sets it to 0, then sets it to 1 in every case of its level switch.
    */
   int enemyCount;
   private Sprite[] reserveSprites;
   private Sprite[] sideSprites;
   private Sprite[] pairSprites;
   private Sprite[] waveBaseSprites;
   Sprite[] blastSprites;
   Sprite[] smokeSprites;
   Sprite[] turtleSprites;
   Sprite[] turtleOppSprites;
   Sprite[] giftSprites;
   Sprite[] giftOppSprites;
   Sprite[] treeSprites;
   Sprite[] treeAltSprites;
   Sprite[] treasureSprites;
   Sprite[] treasureAltSprites;
   Sprite[] bubble1Sprites;
   private Sprite[] effectSprites;
   Sprite[] bubble2Sprites;
   Sprite[] bubble3Sprites;
   Sprite[] bubble4Sprites;
   Sprite[] bubble5Sprites;
   Sprite[] bubble6Sprites;
   Sprite[] coinSprites;
   private Sprite[] bonusSprites;
   private Sprite[] bonusAltSprites;
   private Sprite[] bonusExtraSprites;
   private Sprite[] reserveAltSprites;
   Sprite[] starSprites;
   Sprite[] waveSprites;
   Sprite playerSprite;
   /**
    * In this class it only carries targetCount, which resetLevel sets per level.
    */
   Sprite levelParams;
   Sprite planeSprite1;
   private Sprite planeSprite2;
   private Sprite planeSprite3;
   private Sprite planeSprite4;
   private Sprite planeSprite5;
   private Sprite planeSprite6;
   private Sprite planeSprite7;
   private Sprite planeSprite8;
   private Sprite planeSprite9;
   private Sprite planeSprite10;
   private Sprite planeSprite11;
   boolean isLevelLoaded;
   boolean isRunning;
   /**
    * Both cloud arrays hold 200 entries. resetLevel refills every index with a literal bound of
    * 200, so that bound must match this length.
    */
   float[] cloudXs = new float[200];
   float[] cloudYs = new float[200];
   int bubbleCountA;
   int bubbleCountB;
   int countdown;
   /**
    * Gates all four play methods; while it is false they start nothing. The stop methods ignore it
    * and still stop their players.
    */
   boolean isSoundEnabled = true;
   float gravity;
   float jumpPower;
   float glideSpeed;
   float bgXOffset;
   float cloud1X;
   float cloud2X;
   float cloud3X;
   float cloud4X;
   float cloud5X;
   float cloud6X;
   float cloud7X;
   float cloud8X;
   float cloud9X;
   float wave1Speed;
   float bubbleSpeed;
   float sideSpeed;
   float dropY1;
   float dropY2;
   float dropY3;
   float liftY;
   float dropY4;
   float dropY5;
   float rightEdge;
   float groundLevel;
   int jumpCount;
   /**
    * resetLevel computes these sky offsets from the image sizes; the worked numbers are there.
    */
   float sky0OffsetX;
   float sky0OffsetY;
   float currentSkyOffsetX;
   float currentSkyOffsetY;
   float sky2OffsetX;
   float sky2OffsetY;
   float sky3OffsetX;
   float sky3OffsetY;
   /**
    * Both start at 0. loadResources sets selectedMenu to 0 again as its first step.
    */
   int selectedMenu = 0;
   int pageIndex = 0;
   /**
    * Created in the constructor after loadResources, so neither initGame nor the first resetLevel
    * reads saved progress.
    */
   SaveData saveData;
   float dragFactor = 0.2F;
   float friction = 0.3F;
   Image mainBgImage;
   Image wBubbleImage;
   int bubbleCounter;
   /**
    * Sixty Particle objects built in loadResources before the fonts are cut. A throwing step
    * earlier in loading leaves this null.
    */
   Particle[] particles;
   Image[] planeFlipImages;
   Image[] buttonImages;
   boolean isNewRecord;
   int giftNegCount;
   Image[] giftNegImages;
   Image[] giftNegOppImages;
   Image[] gift3NegImages;
   Image[] gift3NegOppImages;
   Image[] turtleImages;
   Image[] turtleOppImages;
   float timeElapsed2;
   private Image[] waveFlipImages;
   Image hide21Image;
   Image hide22Image;

   /**
    * Failures inside loadResources and in player creation are swallowed, so the constructor goes
    * on to open SaveData and build the SceneManager even when resources are missing.
    */
   public GameScreen(MIDlet midlet) {
      this.midlet = midlet;
      this.setFullScreenMode(true);
      this.loadResources();
      this.saveData = new SaveData();
      // first run: seed the record store with default values
      if(this.saveData.getRecordCount() == 0) {
         this.saveData.saveUnlockedLevel("1");
         this.saveData.saveLevel("1");
         this.saveData.saveScore("0");
      }

      // levelNumber stays at the 1 that initGame set. startLevel only records the saved value.
      this.startLevel = this.saveData.loadLevel();

      // A MediaException or IOException from any createPlayer call skips the players after it and
      // leaves them null. The play and stop methods then fail inside their own try blocks.
      try {
         this.bgMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/bg.mid"), "audio/midi");
         this.winMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/gw.mid"), "audio/midi");
         this.gameOverMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/go.mid"), "audio/midi");
         this.blastMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/blast.mid"), "audio/midi");
      } catch (MediaException e) {
      } catch (IOException e) {
      }

      // Built after every other field has been assigned.
      this.sceneManager = new SceneManager(this);
   }

   /**
    * Brings bgMusicPlayer to the STARTED state when sound is enabled. A PREFETCHED player has
    * either been stopped or has played to its end, so it is closed and rebuilt from bg.mid;
    * playback then begins at the start instead of resuming. Any exception, including one from a
    * null player, is swallowed and nothing plays.
    */
   public final void playBgMusic() {
      try {
         if(this.isSoundEnabled) {
            // recreate a prefetched player before replaying
            if(this.bgMusicPlayer != null && this.bgMusicPlayer.getState() == Player.PREFETCHED) {
               this.bgMusicPlayer.deallocate();
               this.bgMusicPlayer.close();
               this.bgMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/bg.mid"), "audio/midi");
            }

            // A player that is already STARTED is left alone, so repeated calls do not restart it.
            // A freshly built player is UNREALIZED, and start realizes and prefetches it before
            // playing.
            if(this.bgMusicPlayer.getState() != Player.STARTED) {
               this.bgMusicPlayer.start();
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * stop leaves a started player in PREFETCHED, which makes the next playBgMusic rebuild it.
    * Exceptions, such as one from a null player, are swallowed.
    */
   public final void stopBgMusic() {
      try {
         this.bgMusicPlayer.stop();
      } catch (Exception e) {
      }

   }

   /**
    * Works like playBgMusic but uses gw.mid and winMusicPlayer. The four play methods share this
    * rebuild-then-start pattern, and no two of them share a player.
    */
   public final void playWinMusic() {
      try {
         if(this.isSoundEnabled) {
            if(this.winMusicPlayer != null && this.winMusicPlayer.getState() == Player.PREFETCHED) {
               this.winMusicPlayer.deallocate();
               this.winMusicPlayer.close();
               this.winMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/gw.mid"), "audio/midi");
            }

            if(this.winMusicPlayer.getState() != Player.STARTED) {
               this.winMusicPlayer.start();
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * Moves winMusicPlayer to PREFETCHED, so playWinMusic rebuilds it next time. Exceptions are
    * ignored.
    */
   public final void stopWinMusic() {
      try {
         this.winMusicPlayer.stop();
      } catch (Exception e) {
      }

   }

   /**
    * Follows the same pattern as playBgMusic for go.mid and gameOverMusicPlayer. isSoundEnabled is
    * checked only when playback is requested, so turning it off blocks new playback but does not
    * stop a player that is already running.
    */
   public final void playGameOverMusic() {
      try {
         if(this.isSoundEnabled) {
            if(this.gameOverMusicPlayer != null && this.gameOverMusicPlayer.getState() == Player.PREFETCHED) {
               this.gameOverMusicPlayer.deallocate();
               this.gameOverMusicPlayer.close();
               this.gameOverMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/go.mid"), "audio/midi");
            }

            if(this.gameOverMusicPlayer.getState() != Player.STARTED) {
               this.gameOverMusicPlayer.start();
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * Stops gameOverMusicPlayer; the next playGameOverMusic then starts a rebuilt player from the
    * beginning.
    */
   public final void stopGameOverMusic() {
      try {
         this.gameOverMusicPlayer.stop();
      } catch (Exception e) {
      }

   }

   /**
    * Follows the same pattern for blast.mid. A STARTED player is not restarted, so a second call
    * while the blast is still playing has no effect.
    */
   public final void playBlastMusic() {
      try {
         if(this.isSoundEnabled) {
            if(this.blastMusicPlayer != null && this.blastMusicPlayer.getState() == Player.PREFETCHED) {
               this.blastMusicPlayer.deallocate();
               this.blastMusicPlayer.close();
               this.blastMusicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/blast.mid"), "audio/midi");
            }

            if(this.blastMusicPlayer.getState() != Player.STARTED) {
               this.blastMusicPlayer.start();
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * Stops blastMusicPlayer and ignores errors, like the other stop methods.
    */
   public final void stopBlastMusic() {
      try {
         this.blastMusicPlayer.stop();
      } catch (Exception e) {
      }

   }

   /**
    * Everything after the first statement runs in one try block. loadImage itself returns null for
    * a missing file, so most loads just leave a null field or array entry. A step that
    * dereferences a null image or overruns an array throws instead, and that skips every later
    * step, including the font and frame cutting and initGame.
    */
   private void loadResources() {
      selectedMenu = 0;
      try {
         // Loaded first because nextLevelImages[1] later points at this same object.
         selectedButtonImage = loadImage("button" + "_sel" + ".png");
         logoImage = loadImage("logo" + ".jpg");
         backgroundImage = loadImage("sky0" + ".jpg");
         ringBarImage = loadImage("ring" + "-bar.png");
         rightImage = loadImage("right.png");
         popupImage = loadImage("pupup.png");
         splashImage = loadImage("splash" + ".jpg");
         // MIDP transform codes: 6 = rotate 270, 2 = mirror, 5 = rotate 90
         rightTransformedImage = Image.createImage(rightImage, 0, 0, rightImage.getWidth(), rightImage.getHeight(), 6);
         rightTransformedImage = Image.createImage(rightTransformedImage, 0, 0, rightTransformedImage.getWidth(), rightTransformedImage.getHeight(), 2);
         rightTransformedImage = Image.createImage(rightTransformedImage, 0, 0, rightTransformedImage.getWidth(), rightTransformedImage.getHeight(), 5);
         plane0Image = loadImage("Plane" + "0.png");
         Image.createImage(plane0Image, 0, 0, plane0Image.getWidth(), plane0Image.getHeight(), 2);
         buttonImages = new Image[2];

         // i runs from 0 to 1 but the files are numbered from 1, so index 0 holds button1.png and
         // index 1 holds button2.png.
         for(int i = 0; i < 2; ++i) {
            buttonImages[i] = loadImage("button".concat(String.valueOf(i + 1)) + ".png");
         }

         planeFlipImages = new Image[10];
         planeImages = new Image[10];

         // Here the indexes match the file numbers: planeImages[3] is Plane3.png and
         // planeFlipImages[3] is Planeflip3.png.
         for(int i = 0; i < 10; ++i) {
            planeImages[i] = loadImage("Plane".concat(String.valueOf(i)) + ".png");
            planeFlipImages[i] = loadImage("Planeflip".concat(String.valueOf(i)) + ".png");
         }

         mainBgImage = loadImage("bg" + ".jpg");
         iconSelectImage = loadImage("icon_select" + ".png");
         planeSequenceImages = new Image[7];
         waveImages = new Image[2];
         waveFlipImages = new Image[2];
         // wave0 and wave1 fill the two waveImages slots, and waveflip0 and waveflip1 fill the
         // matching waveFlipImages slots.
         for (int i = 0; i < 2; ++i) {
            waveImages[i] = loadImage("wave".concat(String.valueOf(i)) + ".png");
            waveFlipImages[i] = loadImage("waveflip".concat(String.valueOf(i)) + ".png");
         }

         // slot walks the seven entries of planeSequenceImages across three loops: Plane1, Plane2,
         // Planeflip1, Planeflip2, Planeflip3, then Plane2, Plane1. The loops add 2 + 3 + 2 = 7
         // images, exactly the array length; raising any bound overruns the array and ends
         // loadResources. These are fresh decodes, not the objects in planeImages.
         int slot = 0;

         for(int frame = 1; frame <= 2; ++frame) {
            planeSequenceImages[slot] = loadImage("Plane".concat(String.valueOf(frame)) + ".png");
            ++slot;
         }

         for(int frame = 1; frame <= 3; ++frame) {
            planeSequenceImages[slot] = loadImage("Planeflip".concat(String.valueOf(frame)) + ".png");
            ++slot;
         }

         // Counts down, so the sequence ends with the first two Plane frames in reverse order.
         for(int frame = 2; frame > 0; --frame) {
            planeSequenceImages[slot] = loadImage("Plane".concat(String.valueOf(frame)) + ".png");
            ++slot;
         }

         ring1Image = loadImage("rring" + "1.png");
         ring2Image = loadImage("rring" + "2.png");
         Image.createImage(ring1Image, 0, 0, ring1Image.getWidth(), ring1Image.getHeight(), 5);
         Image.createImage(ring2Image, 0, 0, ring2Image.getWidth(), ring2Image.getHeight(), 5);
         // The neg arrays load files with two-digit suffixes: 20 and 21 for the first pair, 30 and
         // 31 for the gift3 pair, each with an opp variant.
         giftNegImages = new Image[2];
         giftNegImages[0] = loadImage("giftneg" + "20.png");
         giftNegImages[1] = loadImage("giftneg" + "21.png");
         giftNegOppImages = new Image[2];
         giftNegOppImages[0] = loadImage("giftnegopp" + "20.png");
         giftNegOppImages[1] = loadImage("giftnegopp" + "21.png");
         gift3NegImages = new Image[2];
         gift3NegImages[0] = loadImage("giftneg" + "30.png");
         gift3NegImages[1] = loadImage("giftneg" + "31.png");
         gift3NegOppImages = new Image[2];
         gift3NegOppImages[0] = loadImage("giftnegopp" + "30.png");
         gift3NegOppImages[1] = loadImage("giftnegopp" + "31.png");
         turtleImages = new Image[2];
         turtleImages[0] = loadImage("turtle" + "0.png");
         turtleImages[1] = loadImage("turtle" + "1.png");
         turtleOppImages = new Image[2];
         turtleOppImages[0] = loadImage("turtleopp" + "0.png");
         turtleOppImages[1] = loadImage("turtleopp" + "1.png");
         exitImages = new Image[2];
         exitImages[0] = loadImage("exit" + "0.png");
         exitImages[1] = loadImage("exit" + "1.png");
         loadImage("star"+ ".png");
         this.retryImages = new Image[2];
         this.retryImages[0] = loadImage("retry"+"0.png");
         this.retryImages[1] = loadImage("retry"+"1.png");
         sky2Image = loadImage("sky2.png");
         sky3Image = loadImage("sky3.png");
         // currentSkyImage starts as the same object as sky2Image, so resetLevel computes equal
         // offsets for both until another image is assigned to it.
         currentSkyImage = sky2Image;
         barImage = loadImage("bar.png");
         fillImage = loadImage("fill.png");
         lifeImage = loadImage("life.png");
         // Both entries of each tree and mountain array are one Image object, so a two-frame
         // animation of them shows a still picture.
         tree1Images = new Image[2];
         tree1Images[0] = loadImage("tree1.png");
         tree1Images[1] = tree1Images[0];
         tree2Images = new Image[2];
         tree2Images[0] = loadImage("tree2.png");
         tree2Images[1] = tree2Images[0];
         giftImages = new Image[2];
         giftImages[0] = loadImage("giftn0.png");
         giftImages[1] = loadImage("giftn1.png");
         giftOppImages = new Image[2];
         giftOppImages[0] = loadImage("giftnopp0.png");
         giftOppImages[1] = loadImage("giftnopp1.png");
         mountainImages = new Image[2];
         mountainImages[0] = loadImage("mountain.png");
         mountainImages[1] = mountainImages[0];
         mountain1Images = new Image[2];
         mountain1Images[0] = loadImage("mountain1.png");
         mountain1Images[1] = mountain1Images[0];
         mountain2Images = new Image[2];
         mountain2Images[0] = loadImage("mountain2.png");
         mountain2Images[1] = mountain2Images[0];
         mountain3Images = new Image[2];
         mountain3Images[0] = loadImage("mountain3.png");
         mountain3Images[1] = mountain3Images[0];
         // Each treasure array gets ten separate decodes of one file: ten distinct Image objects
         // with the same pixels.
         treasure1Images = new Image[10];
         treasure1Images[0] = loadImage("treasure1.png");
         treasure1Images[1] = loadImage("treasure1.png");
         treasure1Images[2] = loadImage("treasure1.png");
         treasure1Images[3] = loadImage("treasure1.png");
         treasure1Images[4] = loadImage("treasure1.png");
         treasure1Images[5] = loadImage("treasure1.png");
         treasure1Images[6] = loadImage("treasure1.png");
         treasure1Images[7] = loadImage("treasure1.png");
         treasure1Images[8] = loadImage("treasure1.png");
         treasure1Images[9] = loadImage("treasure1.png");
         this.treasure2Images = new Image[10];
         this.treasure2Images[0] = loadImage("treasure2.png");
         this.treasure2Images[1] = loadImage("treasure2.png");
         this.treasure2Images[2] = loadImage("treasure2.png");
         this.treasure2Images[3] = loadImage("treasure2.png");
         this.treasure2Images[4] = loadImage("treasure2.png");
         this.treasure2Images[5] = loadImage("treasure2.png");
         this.treasure2Images[6] = loadImage("treasure2.png");
         this.treasure2Images[7] = loadImage("treasure2.png");
         this.treasure2Images[8] = loadImage("treasure2.png");
         this.treasure2Images[9] = loadImage("treasure2.png");
         this.treasure3Images = new Image[10];
         this.treasure3Images[0] = loadImage("treasure3.png");
         this.treasure3Images[1] = loadImage("treasure3.png");
         this.treasure3Images[2] = loadImage("treasure3.png");
         this.treasure3Images[3] = loadImage("treasure3.png");
         this.treasure3Images[4] = loadImage("treasure3.png");
         this.treasure3Images[5] = loadImage("treasure3.png");
         this.treasure3Images[6] = loadImage("treasure3.png");
         this.treasure3Images[7] = loadImage("treasure3.png");
         this.treasure3Images[8] = loadImage("treasure3.png");
         this.treasure3Images[9] = loadImage("treasure3.png");
         this.treasure4Images = new Image[10];
         this.treasure4Images[0] = loadImage("treasure4.png");
         this.treasure4Images[1] = loadImage("treasure4.png");
         this.treasure4Images[2] = loadImage("treasure4.png");
         this.treasure4Images[3] = loadImage("treasure4.png");
         this.treasure4Images[4] = loadImage("treasure4.png");
         this.treasure4Images[5] = loadImage("treasure4.png");
         this.treasure4Images[6] = loadImage("treasure4.png");
         this.treasure4Images[7] = loadImage("treasure4.png");
         this.treasure4Images[8] = loadImage("treasure4.png");
         this.treasure4Images[9] = loadImage("treasure4.png");
         this.treasure5Images = new Image[10];
         this.treasure5Images[0] = loadImage("treasure5.png");
         this.treasure5Images[1] = loadImage("treasure5.png");
         this.treasure5Images[2] = loadImage("treasure5.png");
         this.treasure5Images[3] = loadImage("treasure5.png");
         this.treasure5Images[4] = loadImage("treasure5.png");
         this.treasure5Images[5] = loadImage("treasure5.png");
         this.treasure5Images[6] = loadImage("treasure5.png");
         this.treasure5Images[7] = loadImage("treasure5.png");
         this.treasure5Images[8] = loadImage("treasure5.png");
         this.treasure5Images[9] = loadImage("treasure5.png");
         this.treasure6Images = new Image[10];
         this.treasure6Images[0] = loadImage("treasure6.png");
         this.treasure6Images[1] = loadImage("treasure6.png");
         this.treasure6Images[2] = loadImage("treasure6.png");
         this.treasure6Images[3] = loadImage("treasure6.png");
         this.treasure6Images[4] = loadImage("treasure6.png");
         this.treasure6Images[5] = loadImage("treasure6.png");
         this.treasure6Images[6] = loadImage("treasure6.png");
         this.treasure6Images[7] = loadImage("treasure6.png");
         this.treasure6Images[8] = loadImage("treasure6.png");
         this.treasure6Images[9] = loadImage("treasure6.png");
          pauseImage = loadImage("pause.png");
           gamePauseImage = loadImage("gpause.png");
           loadImage("pupup.png");
           continueImages = new Image[2];
           continueImages[0] = loadImage("conti" + "0.png");
           // Index 1 comes from play1.png, the same file as playImages[1], decoded separately.
           continueImages[1] = loadImage("play" + "1.png");
           levelCompleteImage = loadImage("levelcomplete.png");
           nextLevelImages = new Image[2];
           nextLevelImages[0] = loadImage("nextlevel" + "0.png");
           // The selected next-level frame reuses selectedButtonImage, loaded from button_sel.png.
           nextLevelImages[1] = selectedButtonImage;
           gameOverImage = loadImage("gover.png");
           levelButtonImages = new Image[2];
           levelButtonImages[0] = loadImage("levelbutton.png");
           levelButtonImages[1] = loadImage("levelbutton" + "1.png");
           menuImages = new Image[2];
           menuImages[0] = loadImage("menu" + "0.png");
           menuImages[1] = loadImage("menu" + "1.png");
           // These are second decodes of the rring files, distinct objects from ring1Image and
           // ring2Image.
           ring1AltImage = loadImage("rring" + "1.png");
           ring2AltImage = loadImage("rring" + "2.png");
           Image.createImage(ring1AltImage, 0, 0, ring1AltImage.getWidth(), ring1AltImage.getHeight(), 5);
           Image.createImage(ring2AltImage, 0, 0, ring2AltImage.getWidth(), ring2AltImage.getHeight(), 5);
           playImages = new Image[2];
           playImages[0] = loadImage("play" + "0.png");
           playImages[1] = loadImage("play" + "1.png");
           blankImages = new Image[2];
           blankImages[1] = blankImages[0];
           loadImage("strip.png");
           helpButtonImages = new Image[2];
           helpButtonImages[0] = loadImage("help" + "0.png");
           helpButtonImages[1] = loadImage("help" + "1.png");
           highScoreButtonImages = new Image[2];
           highScoreButtonImages[0] = loadImage("high" + "0.png");
           highScoreButtonImages[1] = loadImage("high" + "1.png");
           infoImages = new Image[2];
           infoImages[0] = loadImage("info" + "0.png");
           infoImages[1] = loadImage("info" + "1.png");
         // Four sound frames, sound0.png to sound3.png, at indexes 0 to 3.
         soundImages = new Image[4];
         soundImages[0] = loadImage("sound" + "0.png");
         soundImages[1] = loadImage("sound" + "1.png");
         soundImages[2] = loadImage("sound" + "2.png");
         soundImages[3] = loadImage("sound" + "3.png");
         this.helpImage = loadImage("HELP.jpg");
         this.worldLockImage = loadImage("worldlock.png");
         // Decodes bg.jpg again, so menuBgImage and mainBgImage are different objects with the
         // same picture.
         this.menuBgImage = loadImage("bg.jpg");
         this.levelBgImage = loadImage("levelbg.jpg");
         this.toImage = loadImage("to.png");
         this.backImage = loadImage("back" + ".png");
         // The hide images load in the order 1 to 10, 21, 11 to 20, then 22. Each goes to its own
         // field, so the order does not change the result.
         this.hide1Image = loadImage("hide1.png");
         this.hide2Image = loadImage("hide2.png");
         this.hide3Image = loadImage("hide3.png");
         this.hide4Image = loadImage("hide4.png");
         this.hide5Image = loadImage("hide5.png");
         this.hide6Image = loadImage("hide6.png");
         this.hide7Image = loadImage("hide7.png");
         this.hide8Image = loadImage("hide8.png");
         this.hide9Image = loadImage("hide9.png");
         this.hide10Image = loadImage("hide10.png");
         this.hide21Image = loadImage("hide21.png");
         this.hide11Image = loadImage("hide11.png");
         this.hide12Image = loadImage("hide12.png");
         this.hide13Image = loadImage("hide13.png");
         this.hide14Image = loadImage("hide14.png");
         this.hide15Image = loadImage("hide15.png");
         this.hide16Image = loadImage("hide16.png");
         this.hide17Image = loadImage("hide17.png");
         this.hide18Image = loadImage("hide18.png");
         this.hide19Image = loadImage("hide19.png");
         this.hide20Image = loadImage("hide20.png");
         this.hide22Image = loadImage("hide22.png");
         this.highScoreImage = loadImage("highscore" + ".jpg");
         this.levelImage = loadImage("level" + ".png");
         this.creditImage = loadImage("credit" + ".jpg");
         this.fill2Image = loadImage("fill2" + ".png");
         this.congratsImage = loadImage("congra" + ".png");
         loadImage("star"+ ".png");
         this.bubbleImages = new Image[3];

         // The array length of 3 yields Bubble0.png, Bubble1.png and Bubble2.png.
         for(int i = 0; i < this.bubbleImages.length; ++i) {
            this.bubbleImages[i] = loadImage(new StringBuffer("Bubble").append(i).append(".png").toString());
         }

         // A fixed pool of 60 particles, each constructed up front so no slot is null.
         particles = new Particle[60];

         for(int i = 0; i < particles.length; ++i) {
            particles[i] = new Particle();
         }
         // initGame comes last. If anything above throws, it is skipped, leaving camera and every
         // sprite pool null.
         this.loadFonts();
         this.loadBubbleFrames();
         this.loadPlaneBlastFrames();
         this.loadBlastFramesCopy();
         this.initGame();
      } catch (Exception e) {
      }
   }

   /**
    * Cuts each font strip into 10 glyphs of equal width, laid out left to right. Glyph i starts at
    * i*w/10 and is w/10 wide. For a 120-pixel strip, glyph 3 covers x 36 to 47. Because of integer
    * division, a width that is not a multiple of 10 leaves the rightmost w%10 columns unused. All
    * three loops are bounded by fontImages.length, which works because all three arrays have
    * length 10. A missing font file makes getWidth throw, which ends loadResources.
    */
   private void loadFonts() {
      fontImages = new Image[10];
      font2Images = new Image[10];
      font3Images = new Image[10];
      Image font = loadImage("font" + ".png");

      int i;
      for(i = 0; i < fontImages.length; ++i) {
         fontImages[i] = Image.createImage(font, i * font.getWidth() / fontImages.length, 0, font.getWidth() / fontImages.length,font.getHeight(), 0);
      }

      font = loadImage("font" + "2.png");

      for(i = 0; i < fontImages.length; ++i) {
         font2Images[i] = Image.createImage(font, i * font.getWidth() / font2Images.length, 0, font.getWidth() / font2Images.length,font.getHeight(), 0);
      }

      font = loadImage("font" + "3.png");

      for(i = 0; i < fontImages.length; ++i) {
         font3Images[i] = Image.createImage(font, i * font.getWidth() / font3Images.length, 0, font.getWidth() / font3Images.length,font.getHeight(), 0);
      }

   }

   /**
    * Loads bubble.png twice, once into wBubbleImage and once as the shared frame. All 16 slots of
    * bubbleFrames and bubbleAltFrames point at that one frame object, so the eight-frame arrays
    * show a single still image. A missing file leaves all 16 slots null without throwing.
    */
   private void loadBubbleFrames() {
      wBubbleImage = loadImage("bubble"+".png");
      bubbleFrames = new Image[8];
      Image frame = loadImage("bubble"+".png");

      int i;
      for(i = 0; i < bubbleFrames.length; ++i) {
         bubbleFrames[i] = frame;
      }

      this.bubbleAltFrames = new Image[8];

      for(i = 0; i < this.bubbleAltFrames.length; ++i) {
         this.bubbleAltFrames[i] = frame;
      }

   }

   /**
    * Cuts planeblast.png into seven equal frames. Each start is i*w/7, multiplied before dividing
    * so that rounding does not pile up. For a 100-pixel strip each frame is 14 wide and the frames
    * start at 0, 14, 28, 42, 57, 71 and 85, so columns 56 and 99 belong to no frame. A missing
    * file makes getWidth throw, which ends loadResources.
    */
   private void loadPlaneBlastFrames() {
      this.planeBlastImages = new Image[7];
      Image strip = loadImage("planeblast" + ".png");

      for(int i = 0; i < this.planeBlastImages.length; ++i) {
         this.planeBlastImages[i] = Image.createImage(strip, i * strip.getWidth() / this.planeBlastImages.length, 0, strip.getWidth() / this.planeBlastImages.length, strip.getHeight(), 0);
      }

   }

   /**
    * Repeats loadPlaneBlastFrames into the private blastFramesCopy from a fresh decode of the same
    * strip, so both arrays get the same frame bounds.
    */
   private void loadBlastFramesCopy() {
      this.blastFramesCopy = new Image[7];
      Image strip = loadImage("planeblast" + ".png");

      for(int i = 0; i < this.blastFramesCopy.length; ++i) {
         this.blastFramesCopy[i] = Image.createImage(strip, i * strip.getWidth() / this.blastFramesCopy.length, 0, strip.getWidth() / this.blastFramesCopy.length, strip.getHeight(), 0);
      }

   }

   /**
    * Sets the session flags, fills every sprite pool with a constructed Sprite in each slot, then
    * calls resetLevel for level 1. It must run after the images exist, because resetLevel reads
    * the sky image sizes.
    */
   private void initGame() {
      this.countdown = 10;
      this.isLoading = false;
      this.isMusicOn = true;
      this.isSoundOn = false;
      this.isTitleShown = false;
      this.isPaused = false;
      this.maxLives = 3;
      this.camera = new Camera();
      // This position holds only until resetLevel, called at the end of this method, calls
      // setPosition(-1.0, 0.4, 0, 0).
      this.camera.setPosition(-1.3F, 0.0F, 0.0F, 0.0F);
      this.sprites = new Sprite[60];

      for(int i = 0; i < this.sprites.length; ++i) {
         this.sprites[i] =new Sprite();
      }
      // Allocated here but filled further down, still before resetLevel runs.
      this.reserveSprites = new Sprite[60];
      this.blastSprites = new Sprite[7];

      for(int i = 0; i < this.blastSprites.length; ++i) {
         this.blastSprites[i] =new Sprite();
      }

      this.smokeSprites = new Sprite[7];

      for(int i = 0; i < this.smokeSprites.length; ++i) {
         this.smokeSprites[i] =new Sprite();
      }

      this.turtleSprites = new Sprite[4];

      for(int i = 0; i < this.turtleSprites.length; ++i) {
         this.turtleSprites[i] =new Sprite();
      }

      this.turtleOppSprites = new Sprite[4];

      for(int i = 0; i < this.turtleOppSprites.length; ++i) {
         this.turtleOppSprites[i] =new Sprite();
      }

      this.giftSprites = new Sprite[4];

      for(int i = 0; i < this.giftSprites.length; ++i) {
         this.giftSprites[i] =new Sprite();
      }

      this.giftOppSprites = new Sprite[4];

      for(int i = 0; i < this.giftOppSprites.length; ++i) {
         this.giftOppSprites[i] =new Sprite();
      }

      this.treeSprites = new Sprite[4];

      for(int i = 0; i < this.treeSprites.length; ++i) {
         this.treeSprites[i] =new Sprite();
      }

      this.treeAltSprites = new Sprite[4];

      for(int i = 0; i < this.treeAltSprites.length; ++i) {
         this.treeAltSprites[i] =new Sprite();
      }

      this.treasureSprites = new Sprite[4];

      for(int i = 0; i < this.treasureSprites.length; ++i) {
         this.treasureSprites[i] =new Sprite();
      }

      this.treasureAltSprites = new Sprite[4];

      for(int i = 0; i < this.treasureAltSprites.length; ++i) {
         this.treasureAltSprites[i] =new Sprite();
      }

      // The coin, bonus and six bubble pools hold ten sprites each. resetLevel indexes bubble
      // sprites 0 to 9 directly, so a shorter bubble pool would throw there.
      this.coinSprites = new Sprite[10];

      for(int i = 0; i < this.coinSprites.length; ++i) {
         this.coinSprites[i] =new Sprite();
      }

      this.bonusSprites = new Sprite[10];

      for(int i = 0; i < this.bonusSprites.length; ++i) {
         this.bonusSprites[i] =new Sprite();
      }

      this.bonusAltSprites = new Sprite[10];

      for(int i = 0; i < this.bonusAltSprites.length; ++i) {
         this.bonusAltSprites[i] =new Sprite();
      }

      this.bonusExtraSprites = new Sprite[10];

      for(int i = 0; i < this.bonusExtraSprites.length; ++i) {
         this.bonusExtraSprites[i] =new Sprite();
      }

      this.bubble1Sprites = new Sprite[10];

      for(int i = 0; i < this.bubble1Sprites.length; ++i) {
         this.bubble1Sprites[i] =new Sprite();
      }

      this.bubble2Sprites = new Sprite[10];

      for(int i = 0; i < this.bubble2Sprites.length; ++i) {
         this.bubble2Sprites[i] =new Sprite();
      }

      this.bubble3Sprites = new Sprite[10];

      for(int i = 0; i < this.bubble3Sprites.length; ++i) {
         this.bubble3Sprites[i] =new Sprite();
      }

      this.bubble4Sprites = new Sprite[10];

      for(int i = 0; i < this.bubble4Sprites.length; ++i) {
         this.bubble4Sprites[i] =new Sprite();
      }

      this.bubble5Sprites = new Sprite[10];

      for(int i = 0; i < this.bubble5Sprites.length; ++i) {
         this.bubble5Sprites[i] =new Sprite();
      }

      this.bubble6Sprites = new Sprite[10];

      for(int i = 0; i < this.bubble6Sprites.length; ++i) {
         this.bubble6Sprites[i] =new Sprite();
      }

      for(int i = 0; i < this.reserveSprites.length; ++i) {
         this.reserveSprites[i] =new Sprite();
      }

      this.reserveAltSprites = new Sprite[60];

      for(int i = 0; i < this.reserveAltSprites.length; ++i) {
         this.reserveAltSprites[i] =new Sprite();
      }

      this.sideSprites = new Sprite[4];

      for(int i = 0; i < this.sideSprites.length; ++i) {
         this.sideSprites[i] =new Sprite();
      }

      this.pairSprites = new Sprite[2];

      for(int i = 0; i < this.pairSprites.length; ++i) {
         this.pairSprites[i] =new Sprite();
      }

      this.waveBaseSprites = new Sprite[4];
      this.waveSprites = new Sprite[4];

      // waveBaseSprites and waveSprites share this loop, which relies on both arrays having length
      // 4.
      for(int i = 0; i < this.waveBaseSprites.length; ++i) {
         this.waveBaseSprites[i] =new Sprite();
         this.waveSprites[i] =new Sprite();
      }

      this.effectSprites = new Sprite[7];

      for(int i = 0; i < this.effectSprites.length; ++i) {
         this.effectSprites[i] =new Sprite();
      }

      this.starSprites = new Sprite[10];

      for(int i = 0; i < this.starSprites.length; ++i) {
         this.starSprites[i] =new Sprite();
      }

      // For each level from 1 to 30, resetLevel places exactly one of these eleven sprites at the
      // same point as playerSprite.
      this.planeSprite1 =new Sprite();
      this.planeSprite2 =new Sprite();
      this.planeSprite3 =new Sprite();
      this.planeSprite4 =new Sprite();
      this.planeSprite5 =new Sprite();
      this.planeSprite6 =new Sprite();
      this.planeSprite7 =new Sprite();
      this.planeSprite8 =new Sprite();
      this.planeSprite9 =new Sprite();
      this.planeSprite10 =new Sprite();
      this.planeSprite11 =new Sprite();
      this.playerSprite =new Sprite();
      this.levelParams =new Sprite();
      // The first resetLevel prepares level 1, whatever saved level the constructor reads
      // afterwards.
      this.levelNumber = 1;
      this.bubbleCountA = 0;
      this.resetLevel();
   }

   /**
    * Returns the game state to the start of levelNumber. It clears timers and counters, zeroes
    * every spawn flag, restores the motion constants, turns off all 60 bubble sprites, sets
    * per-level targets and start positions, and recomputes the sky offsets and the cloud strip. It
    * needs camera, the sprite pools and the sky images, so it cannot run before initGame.
    */
   final void resetLevel() {
      this.camera.scrollX = 0.0F;
      this.timeElapsed2 = 0.0F;
      this.countdown = 10;
      this.scrollPos = 0.0F;
      // gravity, bulletCount and countdown restart at 42, 10 and 10 on every reset, whatever the
      // level.
      this.gravity = 42.0F;
      this.bulletCount = 10;
      // Every spawn flag and enemyCount is zeroed first, so only the flags the level switch sets
      // below end up non-zero.
      boatSpawnFlag = 0;
      ufoSpawnFlag = 0;
      octoSpawnFlag = 0;
      squidSpawnFlag = 0;
      jellySpawnFlag = 0;
      crabSpawnFlag = 0;
      starSpawnFlag = 0;
      cloudSpawnFlag = 0;
      waveSpawnFlag = 0;
      birdSpawnFlag = 0;
      sharkSpawnFlag = 0;
      enemyCount = 0;
      bubbleSpawnFlag = 0;
      jumpCount = 0;
      mineSpawnFlag = 0;
      bossSpawnFlag = 0;
      treasureAltSpawnFlag = 0;
      treasureSpawnFlag = 0;
      treeAltSpawnFlag = 0;
      treeSpawnFlag = 0;
      giftOppSpawnFlag = 0;
      giftSpawnFlag = 0;
      turtleOppSpawnFlag = 0;
      turtleSpawnFlag = 0;
      timer = 0;
      stageFlag = 0;
      scrollOffset = 0;
      // The motion constants are restored on each reset. The nine cloud X values start at -1.3,
      // the same as bgXOffset.
      this.jumpPower = 0.5F;
      this.glideSpeed = 0.3F;
      this.bgXOffset = -1.3F;
      this.cloud1X = -1.3F;
      this.cloud2X = -1.3F;
      this.cloud3X = -1.3F;
      this.cloud4X = -1.3F;
      this.cloud5X = -1.3F;
      this.cloud6X = -1.3F;
      this.cloud7X = -1.3F;
      this.cloud8X = -1.3F;
      this.cloud9X = -1.3F;
      this.wave1Speed = 0.09F;
      this.bubbleSpeed = 0.45F;
      this.sideSpeed = 0.37F;
      this.dropY1 = -0.25F;
      this.dropY2 = -0.4F;
      this.dropY3 = -0.55F;
      this.liftY = 0.25F;
      this.dropY4 = -0.75F;
      this.dropY5 = -0.3F;
      this.rightEdge = 0.76F;
      this.groundLevel = 0.7F;
      // isDead, isTitleShown and isPaused are cleared so that a previous death or pause does not
      // carry into the new level.
      this.phaseCounter = 0;
      this.isDead = false;
      this.isTitleShown = false;
      this.isPaused = false;
      this.bubbleCounter = 0;
      // Deactivates indexes 0 to 9 of all six bubble pools, which covers all 60 bubble sprites.
      bubble1Sprites[0].isActive = false;
      bubble2Sprites[0].isActive = false;
      bubble3Sprites[0].isActive = false;
      bubble4Sprites[0].isActive = false;
      bubble5Sprites[0].isActive = false;
      bubble6Sprites[0].isActive = false;
      bubble1Sprites[1].isActive = false;
      bubble2Sprites[1].isActive = false;
      bubble3Sprites[1].isActive = false;
      bubble4Sprites[1].isActive = false;
      bubble5Sprites[1].isActive = false;
      bubble6Sprites[1].isActive = false;
      bubble1Sprites[2].isActive = false;
      bubble2Sprites[2].isActive = false;
      bubble3Sprites[2].isActive = false;
      bubble4Sprites[2].isActive = false;
      bubble5Sprites[2].isActive = false;
      bubble6Sprites[2].isActive = false;
      bubble1Sprites[3].isActive =false;
      bubble2Sprites[3].isActive =false;
      bubble3Sprites[3].isActive = false;
      bubble4Sprites[3].isActive =false;
      bubble5Sprites[3].isActive = false;
      bubble6Sprites[3].isActive = false;
      bubble1Sprites[4].isActive = false;
      bubble2Sprites[4].isActive = false;
      bubble3Sprites[4].isActive = false;
      bubble4Sprites[4].isActive = false;
      bubble5Sprites[4].isActive = false;
      bubble6Sprites[4].isActive = false;
      bubble1Sprites[5].isActive = false;
      bubble2Sprites[5].isActive = false;
      bubble3Sprites[5].isActive = false;
      bubble4Sprites[5].isActive = false;
      bubble5Sprites[5].isActive = false;
      bubble6Sprites[5].isActive = false;
      bubble1Sprites[6].isActive = false;
      bubble2Sprites[6].isActive = false;
      bubble3Sprites[6].isActive = false;
      bubble4Sprites[6].isActive = false;
      bubble5Sprites[6].isActive = false;
      bubble6Sprites[6].isActive = false;
      bubble1Sprites[7].isActive = false;
      bubble2Sprites[7].isActive = false;
      bubble3Sprites[7].isActive = false;
      bubble4Sprites[7].isActive = false;
      bubble5Sprites[7].isActive = false;
      bubble6Sprites[7].isActive = false;
      bubble1Sprites[8].isActive = false;
      bubble2Sprites[8].isActive = false;
      bubble3Sprites[8].isActive = false;
      bubble4Sprites[8].isActive = false;
      bubble5Sprites[8].isActive = false;
      bubble6Sprites[8].isActive = false;
      bubble1Sprites[9].isActive = false;
      bubble2Sprites[9].isActive = false;
      bubble3Sprites[9].isActive = false;
      bubble4Sprites[9].isActive = false;
      bubble5Sprites[9].isActive = false;
      bubble6Sprites[9].isActive = false;
      // Sets targetCount to 2 times levelNumber for levels 1 to 23; levels 24 to 30 restart at 34
      // and climb by 2 to 46. For example, level 12 gets 24 and level 24 gets 34. The second
      // switch below assigns the same values again.
      switch(this.levelNumber) {
      case 1:
         levelParams.targetCount = 2;
         break;
      case 2:
   	   levelParams.targetCount = 4;
         break;
      case 3:
    	   levelParams.targetCount = 6;
         break;
      case 4:
    	   levelParams.targetCount = 8;
         break;
      case 5:
    	   levelParams.targetCount = 10;
         break;
      case 6:
    	   levelParams.targetCount = 12;
         break;
      case 7:
    	   levelParams.targetCount = 14;
         break;
      case 8:
    	   levelParams.targetCount = 16;
         break;
      case 9:
    	   levelParams.targetCount = 18;
         break;
      case 10:
    	   levelParams.targetCount = 20;
         break;
      case 11:
    	   levelParams.targetCount = 22;
         break;
      case 12:
       levelParams.targetCount = 24;
         break;
      case 13:
    	   levelParams.targetCount = 26;
         break;
      case 14:
    	   levelParams.targetCount = 28;
         break;
      case 15:
    	   levelParams.targetCount = 30;
         break;
      case 16:
    	   levelParams.targetCount = 32;
         break;
      case 17:
    	   levelParams.targetCount = 34;
         break;
      case 18:
    	   levelParams.targetCount = 36;
         break;
      case 19:
    	   levelParams.targetCount = 38;
         break;
      case 20:
    	   levelParams.targetCount = 40;
         break;
      case 21:
    	   levelParams.targetCount = 42;
         break;
      case 22:
    	   levelParams.targetCount = 44;
         break;
      case 23:
    	   levelParams.targetCount = 46;
         break;
      case 24:
    	   levelParams.targetCount = 34;
         break;
      case 25:
    	   levelParams.targetCount = 36;
         break;
      case 26:
    	   levelParams.targetCount = 38;
         break;
      case 27:
    	   levelParams.targetCount = 40;
         break;
      case 28:
    	   levelParams.targetCount = 42;
         break;
      case 29:
    	   levelParams.targetCount = 44;
         break;
      case 30:
    	   levelParams.targetCount = 46;
         break;
      }

      // Marks all 60 general sprites ready before the level-specific setup.
      for(int i = 0; i < this.sprites.length; ++i) {
         this.sprites[i].isReady = true;
      }

      // The player always starts at (3.8, 0.5). Level n uses planeSprite((n-1) mod 10 + 1), so
      // level 14 uses planeSprite4; only level 30 breaks this cycle. Each side flag counts the
      // sprites of the pool of its name, so treeSpawnFlag goes with treeSprites. The right-side
      // pools start near x 7.2, and the left-side pools at x -2.0.
      switch(this.levelNumber) {
      case 1:
           // Levels 1 to 13 clear isBossActive; levels 14 to 30 leave it as it was.
           this.isBossActive = false;
    	   this.levelParams.targetCount = 2;
           this.stageFlag = 0;
           this.bossSpawnFlag = 0;
           this.enemyCount = 1;
           // Each case sets one enemy flag to 1, cycling shark, bird, wave, cloud, star, crab,
           // jelly, squid, octo and ufo every ten levels, so level 21 uses shark again. Level 30
           // sets boatSpawnFlag in place of ufo.
           this.sharkSpawnFlag = 1;
           this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
           this.planeSprite1.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         break;
      case 2:
         this.levelParams.targetCount = 4;
         this.isBossActive = false;
         this.stageFlag=0;
         this.bossSpawnFlag = 0;
         this.enemyCount = 1;
         this.birdSpawnFlag =1;
         this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         this.planeSprite2.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         break;
      case 3:
    	  this.isBossActive = false;
          this.stageFlag=0;
          this.bossSpawnFlag = 0;
          this.levelParams.targetCount = 6;
          this.enemyCount = 1;
          this.waveSpawnFlag=1;
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite3.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         break;
      case 4:
    	  this.isBossActive = false;
           this.levelParams.targetCount = 8;
           this.stageFlag = 0;
           this.bossSpawnFlag = 0;
           this.enemyCount = 1;
           this.cloudSpawnFlag=1;
           this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
           this.planeSprite4.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
           break;
      case 5:
    	  this.isBossActive = false;
          this.levelParams.targetCount = 10;
          this.stageFlag =0;
          this.bossSpawnFlag =0;
          // jumpCount was already zeroed at the top of resetLevel, so it stays 0 in every case
          // that sets it.
          this.jumpCount = 0;
          this.enemyCount= 1;
          this.starSpawnFlag=1;
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite5.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 6:
    	  this.isBossActive = false;
          this.levelParams.targetCount = 12;
          this.stageFlag = 0;
          this.bossSpawnFlag = 0;
          this.jumpCount = 0;
          this.enemyCount = 1;
          this.crabSpawnFlag=1;
          this.turtleSpawnFlag=1;
          // Levels 1 to 5 place no side sprites. Levels 6 to 9 place one right-side sprite at y
          // -0.40, the turtle at x 7.6 and the others at 7.2. From level 10 on, the right-side
          // sprite sits at y -0.55.
          this.turtleSprites[0].set(7.6F, -0.40F,0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite6.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 7:
    	  this.treeSpawnFlag=1;
    	  this.isBossActive = false;
          this.levelParams.targetCount = 14;
          this.stageFlag = 0;
          this.mineSpawnFlag = 0;
          this.jumpCount = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.jellySpawnFlag=1;
          this.treeSprites[0].set(7.2F, -0.40F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite7.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 8:
    	  this.levelParams.targetCount = 16;
          this.stageFlag = 0;
          this.bossSpawnFlag = 0;
          this.mineSpawnFlag = 0;
          this.enemyCount = 1;
          this.squidSpawnFlag=1;
          this.isBossActive = false;
          this.giftSpawnFlag=1;
          this.giftSprites[0].set(7.2F, -0.40F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite8.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 9:
    	  this.levelParams.targetCount = 18;
          this.mineSpawnFlag = 0;
          this.jumpCount = 0;
          this.stageFlag = 0;
          this.bossSpawnFlag = 0; 
          this.bubbleSpawnFlag= 0;
          this.enemyCount = 1;
          this.octoSpawnFlag=1;
          this.isBossActive = false;
          this.treasureSpawnFlag=1;
          this.treasureSprites[0].set(7.2F, -0.4F,  0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite9.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 10:
    	  this.levelParams.targetCount = 20;
          this.enemyCount = 1;
          this.ufoSpawnFlag=1;
          this.turtleSpawnFlag=1;
          this.isBossActive = false;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag= 0;
          this.turtleOppSpawnFlag=1;
          // From level 10 on, each level also places one left-side sprite at (-2.0, -0.4), taken
          // from an opp or alt pool.
          this.turtleOppSprites[0].set(-2.0F,-0.4F, 0.0F, 0.0F, false, false, false);	          
          this.turtleSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite10.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 11:
    	  this.levelParams.targetCount = 22;
          this.enemyCount = 1;
          this.sharkSpawnFlag=1;
          this.isBossActive = false;
          this.stageFlag = 0;
          this.treeSpawnFlag=1; 
          this.treeAltSpawnFlag=1;
          this.treeAltSprites[0].set(-2.0F,-0.4F, 0.0F, 0.0F, false, false, false);	          
          this.treeSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite1.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 12:
    	  this.levelParams.targetCount = 24;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag=0;
          this.bossSpawnFlag=0;
          this.enemyCount= 1;
          this.birdSpawnFlag=1;
          this.isBossActive = false;
          this.giftSpawnFlag= 1;
          this.giftOppSpawnFlag= 1;
          this.giftOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.giftSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite2.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 13:
    	  this.levelParams.targetCount = 26;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.waveSpawnFlag = 1;
          this.isBossActive = false;
          this.treasureSpawnFlag= 1;
          this.treasureAltSpawnFlag=1;
          this.treasureAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.treasureSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite3.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 14:
    	  // Traced for level 14: targetCount is 28 and cloudSpawnFlag is 1. A tree goes at (7.2,
    	  // -0.55) on the right, an opp turtle at (-2.0, -0.4) on the left, and planeSprite4
    	  // beside the player at (3.8, 0.5).
    	  this.levelParams.targetCount = 28;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.cloudSpawnFlag=1;
          this.treeSpawnFlag=1;
          this.turtleOppSpawnFlag=1;
          this.turtleOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.treeSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite4.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 15:
    	  this.levelParams.targetCount = 30;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.starSpawnFlag=1;
          this.turtleSpawnFlag=1;
          this.treeAltSpawnFlag= 1;
          this.treeAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.turtleSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite5.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 16:
    	  this.levelParams.targetCount = 32;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.crabSpawnFlag=1;
          this.treasureSpawnFlag=1;
          this.giftOppSpawnFlag= 1;
          this.giftOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.treasureSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite6.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 17:
    	  this.levelParams.targetCount = 34;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.jellySpawnFlag=1;
          this.giftSpawnFlag=1;
          this.treasureAltSpawnFlag=1;
          this.treasureAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.giftSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite7.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 18:
    	  this.levelParams.targetCount = 36;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.squidSpawnFlag=1;
          this.giftSpawnFlag=1;
          this.turtleOppSpawnFlag=1;
          this.turtleOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.giftSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite8.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 19:
    	  this.levelParams.targetCount = 38;
          this.stageFlag = 0;
          this.jumpCount = 0;
          this.mineSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.bossSpawnFlag = 0;
          this.enemyCount = 1;
          this.octoSpawnFlag=1;
          this.turtleSpawnFlag=1;
          this.giftOppSpawnFlag= 1;
          this.giftOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
          this.turtleSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
          this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
          this.planeSprite9.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
    	  break;
      case 20:
   	   this.levelParams.targetCount = 40;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.ufoSpawnFlag = 1;
     this.treasureSpawnFlag = 1;
     this.treeAltSpawnFlag = 1;
     this.treeAltSprites[0].set(-2.0F,-0.4F, 0.0F, 0.0F, false, false, false);
     this.treasureSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
       this.planeSprite10.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 21:
   	   this.levelParams.targetCount = 42;
         this.stageFlag = 0;
         this.jumpCount = 0;
         this.mineSpawnFlag = 0;
         this.bossSpawnFlag = 0;
         this.bossSpawnFlag = 0;
         this.enemyCount = 1;
         this.sharkSpawnFlag=1;
         this.treeSpawnFlag=1; 
         this.treasureAltSpawnFlag=1;
         this.treasureAltSprites[0].set(-2.0F,-0.4F, 0.0F, 0.0F, false, false, false);
         this.treeSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
         this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         this.planeSprite1.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 22:
   	   this.levelParams.targetCount = 44;
         this.stageFlag = 0;
         this.jumpCount = 0;
         this.mineSpawnFlag = 0;
         this.bossSpawnFlag = 0;
         this.bossSpawnFlag = 0;
         this.enemyCount = 1;
         this.birdSpawnFlag=1;
         this.treasureSpawnFlag=1;
         this.turtleOppSpawnFlag=1;
         this.turtleOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
         this.treasureSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
         this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         this.planeSprite2.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 23:
   	   this.levelParams.targetCount = 46;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.waveSpawnFlag=1;
     this.turtleSpawnFlag=1;
     this.treasureAltSpawnFlag=1;
     this.treasureAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.turtleSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
         this.planeSprite3.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 24:
   	   this.levelParams.targetCount = 34;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.cloudSpawnFlag=1;
     this.giftSpawnFlag=1;
     this.treeAltSpawnFlag=1;
     this.treeAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.giftSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite4.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 25:
   	   this.levelParams.targetCount = 36;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.starSpawnFlag=1;
     this.treeSpawnFlag=1;
     this.giftOppSpawnFlag=1;
     this.giftOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.treeSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite5.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 26:
   	   this.levelParams.targetCount = 38;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.crabSpawnFlag=1;
     this.turtleSpawnFlag=2;
     this.turtleOppSpawnFlag=1;
     this.turtleOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.turtleSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     // Levels 26 to 30 each place a second sprite in one pool, 0.4 to 0.6 further out than the
     // first, and set that pool's flag to 2.
     this.turtleSprites[1].set(7.8F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite6.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 27:
   	   this.levelParams.targetCount = 40;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.jellySpawnFlag=1;
     this.giftSpawnFlag=1;
     this.turtleOppSpawnFlag=2;
     this.turtleOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.turtleOppSprites[1].set(-2.5F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.giftSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite7.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 28:
   	   this.levelParams.targetCount = 42;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.squidSpawnFlag=1;
     this.treeSpawnFlag=2;
     this.giftOppSpawnFlag=1;
     this.giftOppSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     // From level 10 on, level 28 is the only case whose first right-side sprite starts at x 7.5
     // instead of 7.2.
     this.treeSprites[0].set(7.5F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.treeSprites[1].set(7.9F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite8.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 29:
   	   this.levelParams.targetCount = 44;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     this.octoSpawnFlag=1;
     this.treasureSpawnFlag=2;
     this.treeAltSpawnFlag=1;
     this.treeAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.treasureSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.treasureSprites[1].set(7.6F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite9.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      case 30:
   	   this.levelParams.targetCount = 46;
     this.stageFlag = 0;
     this.jumpCount = 0;
     this.mineSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.bossSpawnFlag = 0;
     this.enemyCount = 1;
     // Level 30 is the only case that sets boatSpawnFlag, and it places planeSprite11, which no
     // other level uses.
     this.boatSpawnFlag=1;
     this.giftSpawnFlag=1;
     this.treasureAltSpawnFlag=2;
     this.treasureAltSprites[0].set(-2.0F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.treasureAltSprites[1].set(-2.5F, -0.4F, 0.0F, 0.0F, false, false, false);
     this.giftSprites[0].set(7.2F, -0.55F, 0.0F, 0.0F, false, false, false);
     this.playerSprite.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
     this.planeSprite11.set(3.8F, 0.5F, 0.0F, 0.0F, false, false, false);
   	  break;
      }

      // Each offset is a base plus the image size in screen units. size / 2 << 1 parses as (size /
      // 2) << 1, which rounds an odd size down to even. With a sky0 255 pixels wide this gives 254
      // / 128 = 1.984375, so the X offset is 0.584375. A null sky image throws here.
      this.sky0OffsetX = -1.4F + pixelsToUnitsX(this.backgroundImage.getWidth() / 2 << 1);
      // The three scrolling skies use a base of -8.9 instead of -1.4. A sky 1280 pixels wide gives
      // -8.9 + 10.0 = 1.1.
      this.currentSkyOffsetX = -8.9F + pixelsToUnitsX(this.currentSkyImage.getWidth() / 2 << 1);
      this.sky2OffsetX = -8.9F + pixelsToUnitsX(this.sky2Image.getWidth() / 2 << 1);
      this.sky3OffsetX = -8.9F + pixelsToUnitsX(this.sky3Image.getWidth() / 2 << 1);
      // The Y offsets divide by 160 and start from -1.0, so an image 160 pixels tall gives exactly
      // 0.0.
      this.sky0OffsetY = -1.0F + pixelsToUnitsY(this.backgroundImage.getHeight() / 2 << 1);
      // currentSkyOffsetX and currentSkyOffsetY follow whatever image currentSkyImage holds at
      // reset time.
      this.currentSkyOffsetY = -1.0F + pixelsToUnitsY(this.currentSkyImage.getHeight() / 2 << 1);
      this.sky2OffsetY = -1.0F + pixelsToUnitsY(this.sky2Image.getHeight() / 2 << 1);
      this.sky3OffsetY = -1.0F + pixelsToUnitsY(this.sky3Image.getHeight() / 2 << 1);
      this.camera.setPosition(-1.0F, 0.4F, 0.0F, 0.0F);

      // Places the 200 cloud entries 10 apart on the negative side: index 0 at -288 and index 199
      // at -(288 + 1990) = -2278, all at y 0.4.
      for(int i = 0; i < 200; ++i) {
         this.cloudXs[i] = -(288.0F + i * 10.0F);
         this.cloudYs[i] = 0.4F;
      }

      // Both flags end false, so a freshly reset level is neither running nor marked loaded.
      this.isRunning = false;
      this.isLevelLoaded = false;
   }

   /**
    * Prefixes a slash so the name is looked up from the root of the application's resources. Any
    * exception, such as one from a missing or undecodable file, yields null instead. Each
    * Image.createImage call returns a new object, even for a file that was loaded before.
    */
   private static Image loadImage(String path) {
      try {
         return Image.createImage("/" + path);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Drag events are ignored, so the scene manager sees only presses and releases.
    */
   protected final void pointerDragged(int x, int y) {

   }

   /**
    * Releases reach the scene manager with action code 2.
    */
   public final void pointerReleased(int x, int y) {
      sceneManager.handlePointer(2, x, y);
   }

   /**
    * Presses use action code 1, which lets the scene manager tell them from releases.
    */
   public final void pointerPressed(int x, int y) {
      this.sceneManager.handlePointer(1, x, y);
   }

   /**
    * Clears a fixed 128 by 160 area in white, the same size the unit conversions below assume,
    * before the scene manager draws on top.
    */
   public final void paint(Graphics g) {
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, 128, 160);
      this.sceneManager.paint(g);
   }

   /**
    * Never returns. Each pass sleeps 100 ms and then requests a repaint, which gives at most about
    * ten frames per second. repaint only queues the request, and paint runs later on the UI
    * thread. An interrupt skips that one repaint, and the loop continues.
    */
   public final void run() {
      while(true) {
         try {
            Thread.sleep(100L);
            repaint();
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * Converts to screen widths of 128 pixels: 64 pixels gives 0.5 and 256 gives 2.0.
    */
   static float pixelsToUnitsX(int pixels) {
      return pixels / 128.0F;
   }
   /**
    * Converts to screen heights of 160 pixels: 80 pixels gives 0.5.
    */
   static float pixelsToUnitsY(int pixels) {
      return pixels / 160.0F;
   }
   /**
    * Uses the same division as pixelsToUnitsY but takes a float, so fractional pixel values keep
    * their fraction: 40.5 gives 0.253125.
    */
   static float scaleYToScreen(float value) {
      return value / 160.0F;
   }

   /**
    * Raw key codes go straight to the scene manager; no game-action mapping happens here.
    */
   protected final void keyPressed(int keyCode) {
      this.sceneManager.keyPressed(keyCode);
   }

   protected final void keyReleased(int keyCode) {
      this.sceneManager.keyReleased(keyCode);
   }

   /**
    * notifyDestroyed tells the platform the MIDlet has finished without calling its destroyApp, so
    * anything that needs saving has to happen before this call.
    */
   public final void exitApp() {
      this.midlet.notifyDestroyed();
   }

   /**
    * Called by the platform when the canvas leaves the screen. Only state 9 is changed; any other
    * state is left as it was, and any exception is swallowed.
    */
   protected final void hideNotify() {
      try {
         // leaving the playing state when the canvas is hidden switches to state 4
         if(GameState.current == 9) {
            // Clears isPaused and isTitleShown along with the state change.
            this.isPaused = false;
            this.isTitleShown = false;
            GameState.current = 4;
         }
      } catch (Exception e) {
      }

   }

}
