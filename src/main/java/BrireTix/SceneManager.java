package BrireTix;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runs the scene that GameState.current names: each paint advances it by one tick (GameScreen
 * repaints every 100 ms, so a tick is 0.1 s) and draws it, and the key and pointer events of the
 * GameScreen steer it. Everything it plays with is GameScreen's; it keeps only the score and its
 * tick counter.
 */
final class SceneManager {
   private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
   private GameScreen screen;
   private Random random = new Random();
   /** Points of the game in play: kept from one level to the next, cleared by a new start. */
   private int score;
   /** Ticks that the logo or the splash has shown, or the blast frame while the plane is hit. */
   private int ticks;
   /** A pointer press in a scene with buttons, so that a release there activates only after it. */
   private boolean isPressed;
   private Image[][] menuButtons;
   private Image[][] pauseButtons;
   private Image[][] levelCompleteButtons;
   private Image[][] gameOverButtons;
   /** The side pools with their images, in the order of their spawn flags in play. */
   private Sprite[][] sidePools;
   private Image[][] sideImages;

   /**
    * GameScreen builds this last, so every image array and sprite pool that it caches here already
    * exists, and none of them is replaced later.
    */
   SceneManager(GameScreen screen) {
      this.screen = screen;
      this.menuButtons = new Image[][] {screen.playImages, screen.helpButtonImages, screen.highScoreButtonImages, screen.infoImages, screen.soundImages, screen.exitImages};
      this.pauseButtons = new Image[][] {screen.continueImages, screen.menuImages};
      this.levelCompleteButtons = new Image[][] {screen.nextLevelImages, screen.menuImages};
      this.gameOverButtons = new Image[][] {screen.retryImages, screen.menuImages};
      this.sidePools = new Sprite[][] {screen.turtleSprites, screen.turtleOppSprites, screen.treeSprites, screen.treeAltSprites, screen.giftSprites, screen.giftOppSprites, screen.treasureSprites, screen.treasureAltSprites};
      this.sideImages = new Image[][] {screen.turtleImages, screen.turtleOppImages, screen.tree1Images, screen.tree2Images, screen.giftImages, screen.giftOppImages, screen.treasure1Images, screen.treasure2Images};
   }

   /**
    * Advances the current scene by one tick, then draws it. A scene that changes during its tick
    * still draws this once, with the state it left.
    */
   final void paint(Graphics g) {
      GameScreen s = this.screen;
      switch(GameState.current) {
      // 0 = logo, 1 = splash: each shows for 20 ticks
      case 0:
      case 1:
         g.drawImage(GameState.current == 0 ? s.logoImage : s.splashImage, 0, 0, TOP_LEFT);
         if(++this.ticks >= 20) {
            this.skip();
         }
         break;
      // 2 = menu
      case 2:
         g.drawImage(s.menuBgImage, 0, 0, TOP_LEFT);
         this.drawButtons(g);
         break;
      // 3 = level select
      case 3:
         g.drawImage(s.levelBgImage, 0, 0, TOP_LEFT);
         int unlocked = s.saveData.loadUnlockedLevel();

         for(int level = 1; level <= 30; ++level) {
            if(level <= unlocked) {
               g.drawImage(s.levelButtonImages[level == s.selectedMenu ? 1 : 0], levelX(level), levelY(level), TOP_LEFT);
               this.drawNumber(g, level, levelX(level) + 4, levelY(level) + 5);
            } else {
               g.drawImage(s.worldLockImage, levelX(level), levelY(level), TOP_LEFT);
            }
         }

         g.drawImage(s.backImage, 4, 140, TOP_LEFT);
         break;
      // 4 = pause
      case 4:
         g.drawImage(s.gamePauseImage, 0, 0, TOP_LEFT);
         this.drawButtons(g);
         break;
      // 5 = help, 6 = high score, 7 = info
      case 5:
      case 6:
      case 7:
         g.drawImage(GameState.current == 5 ? s.helpImage : GameState.current == 6 ? s.highScoreImage : s.creditImage, 0, 0, TOP_LEFT);
         if(GameState.current == 6) {
            this.drawNumber(g, s.saveData.loadScore(), 40, 70);
         }

         g.drawImage(s.backImage, 4, 140, TOP_LEFT);
         break;
      // 8 = level complete, 10 = game over
      case 8:
      case 10:
         g.drawImage(GameState.current == 8 ? s.levelCompleteImage : s.gameOverImage, 0, 0, TOP_LEFT);
         this.drawNumber(g, this.score, 40, 70);
         this.drawButtons(g);
         break;
      // 9 = play
      case 9:
         this.play(g);
         break;
      // 11 = congratulations
      case 11:
         g.drawImage(s.congratsImage, 0, 0, TOP_LEFT);
         break;
      }
   }

   /**
    * Code 1 is a press, 2 a release. In play a press on the pause button pauses, any other press
    * steers toward the point and the release stops the plane. In a scene with buttons a press
    * selects the button under it and a release activates it, if the press came in this scene: a
    * pointer held in play and let go over a button of level complete or game over chooses nothing.
    */
   final void handlePointer(int code, int x, int y) {
      int scene = GameState.current;
      if(scene == 0 || scene == 1 || scene == 11) {
         if(code == 1) {
            this.skip();
         }
      } else if(scene == 9) {
         Sprite plane = this.screen.playerSprite;
         if(code == 2) {
            plane.vx = 0.0F;
            plane.vy = 0.0F;
         } else if(inside(x, y, 114, 2, 12, 12)) {
            this.changeScene(4);
         } else if(!plane.isHit) {
            Image image = this.planeImage();
            plane.isFlipped = x < this.screenX(plane.x) + image.getWidth() / 2;
            plane.vx = plane.isFlipped ? -this.screen.glideSpeed : this.screen.glideSpeed;
            plane.vy = y < this.screenY(plane.y) + image.getHeight() / 2 ? this.screen.glideSpeed : -this.screen.glideSpeed;
         }
      } else {
         int button = this.buttonAt(x, y);
         if(button >= 0 && code == 1) {
            this.screen.selectedMenu = button;
         } else if(button >= 0 && this.isPressed) {
            this.activate(button);
         }

         this.isPressed = code == 1;
      }
   }

   /**
    * The soft keys come first, because they have no game action: the left one (-6) goes back to
    * the menu from the level select, help, high score and info, the right one (-7) pauses play.
    */
   final void keyPressed(int keyCode) {
      GameScreen s = this.screen;
      int scene = GameState.current;
      if(scene == 0 || scene == 1 || scene == 11) {
         this.skip();
         return;
      }

      if(keyCode == -6 || keyCode == -7) {
         if(keyCode == -6 && (scene == 3 || scene == 5 || scene == 6 || scene == 7)) {
            this.changeScene(2);
         } else if(keyCode == -7 && scene == 9) {
            this.changeScene(4);
         }
         return;
      }

      int action = s.getGameAction(keyCode);
      if(scene == 9) {
         // during the blast a press steers nothing: it only holds that axis still
         this.steer(action, !s.playerSprite.isHit);
      } else if(action == Canvas.FIRE) {
         this.activate(s.selectedMenu);
      } else if(scene == 3) {
         // the grid is 5 levels wide: LEFT and RIGHT step one level, UP and DOWN one row
         int level = s.selectedMenu + (action == Canvas.RIGHT ? 1 : action == Canvas.LEFT ? -1 : action == Canvas.DOWN ? 5 : action == Canvas.UP ? -5 : 0);
         if(level >= 1 && level <= 30) {
            s.selectedMenu = level;
         }
      } else if(action == Canvas.UP || action == Canvas.DOWN) {
         int count = this.buttonCount();
         s.selectedMenu = (s.selectedMenu + (action == Canvas.UP ? count - 1 : 1)) % count;
      }
   }

   /**
    * Only play and pause read a release: the arrow let go stops the plane on that axis, so one held
    * into the pause and let go there does not keep the plane moving after continue.
    */
   final void keyReleased(int keyCode) {
      if(GameState.current == 9 || GameState.current == 4) {
         this.steer(this.screen.getGameAction(keyCode), false);
      }
   }

   /**
    * A pressed arrow sets the plane's speed on its axis to glideSpeed and LEFT or RIGHT turns the
    * plane that way; a released one sets that speed to 0.
    */
   private void steer(int action, boolean pressed) {
      Sprite plane = this.screen.playerSprite;
      float speed = pressed ? this.screen.glideSpeed : 0.0F;
      if(action == Canvas.LEFT || action == Canvas.RIGHT) {
         plane.vx = action == Canvas.LEFT ? -speed : speed;
         if(pressed) {
            plane.isFlipped = action == Canvas.LEFT;
         }
      } else if(action == Canvas.UP || action == Canvas.DOWN) {
         plane.vy = action == Canvas.UP ? speed : -speed;
      }
   }

   /**
    * Leaves the logo for the splash, and the splash or the congratulations for the menu.
    */
   private void skip() {
      this.ticks = 0;
      this.changeScene(GameState.current == 0 ? 1 : 2);
   }

   /**
    * Runs the button of the current scene with that index: in the level select 0 is back and 1 to
    * 30 are the levels, in help, high score and info 0 is back.
    */
   private void activate(int index) {
      GameScreen s = this.screen;
      switch(GameState.current) {
      case 2:
         if(index == 0) {
            this.changeScene(3);
         } else if(index == 4) {
            s.isSoundEnabled = !s.isSoundEnabled;
            if(s.isSoundEnabled) {
               s.playBgMusic();
            } else {
               s.stopBgMusic();
            }
         } else if(index == 5) {
            s.exitApp();
         } else {
            // 1 = help, 2 = high score, 3 = info are scenes 5, 6, 7
            this.changeScene(index + 4);
         }
         break;
      case 3:
         if(index == 0) {
            this.changeScene(2);
         } else if(index <= s.saveData.loadUnlockedLevel()) {
            this.startLevel(index);
         }
         break;
      case 4:
         this.changeScene(index == 0 ? 9 : 2);
         break;
      case 8:
         if(index == 0) {
            ++s.levelNumber;
            s.resetLevel();
            this.changeScene(9);
         } else {
            this.changeScene(2);
         }
         break;
      case 10:
         if(index == 0) {
            this.startLevel(s.levelNumber);
         } else {
            this.changeScene(2);
         }
         break;
      default:
         this.changeScene(2);
      }
   }

   /**
    * Starts a level with full lives and no score, and saves it as the last level played, which
    * the level select then starts on.
    */
   private void startLevel(int level) {
      GameScreen s = this.screen;
      s.levelNumber = level;
      s.resetLevel();
      s.lifeCount = s.maxLives;
      this.score = 0;
      s.saveData.saveLevel(String.valueOf(level));
      s.startLevel = level;
      this.changeScene(9);
   }

   /**
    * Stops the music of level complete, game over and congratulations before anything else, so
    * the scene entered starts its own music over silence, then runs what the new scene does on
    * entry. The level select starts on the last level played, other scenes on their first button.
    */
   private void changeScene(int scene) {
      GameScreen s = this.screen;
      s.stopWinMusic();
      s.stopGameOverMusic();
      s.selectedMenu = scene == 3 ? s.startLevel : 0;
      this.isPressed = false;
      GameState.current = scene;
      switch(scene) {
      case 2:
      case 9:
         s.playBgMusic();
         break;
      case 8:
         s.stopBgMusic();
         s.playWinMusic();
         s.saveData.saveUnlockedLevel(String.valueOf(Math.max(s.saveData.loadUnlockedLevel(), s.levelNumber + 1)));
         this.saveBestScore();
         break;
      case 10:
         s.stopBgMusic();
         s.playGameOverMusic();
         this.saveBestScore();
         break;
      case 11:
         s.stopBgMusic();
         s.playWinMusic();
         this.saveBestScore();
         break;
      }
   }

   private void saveBestScore() {
      if(this.score > this.screen.saveData.loadScore()) {
         this.screen.saveData.saveScore(String.valueOf(this.score));
      }
   }

   /**
    * One tick of play. While the title counts down nothing moves; when it ends the plane and the
    * first flag sprites of each side pool become active. The plane moves before the camera
    * follows it, and the camera before anything is placed or tested against the view.
    */
   private void play(Graphics g) {
      GameScreen s = this.screen;
      if(s.countdown > 0) {
         s.isTitleShown = true;
         if(--s.countdown == 0) {
            s.isTitleShown = false;
            s.isRunning = true;
            s.playerSprite.isActive = true;
            int[] flags = {s.turtleSpawnFlag, s.turtleOppSpawnFlag, s.treeSpawnFlag, s.treeAltSpawnFlag, s.giftSpawnFlag, s.giftOppSpawnFlag, s.treasureSpawnFlag, s.treasureAltSpawnFlag};

            for(int pool = 0; pool < this.sidePools.length; ++pool) {
               for(int i = 0; i < this.sidePools[pool].length; ++i) {
                  Sprite side = this.sidePools[pool][i];
                  side.isActive = i < flags[pool];
                  // the right-side pools start past the plane's 3.8 and move left
                  side.vx = side.x > 3.8F ? -s.sideSpeed : s.sideSpeed;
               }
            }
         }
      } else if(!this.update()) {
         return;
      }

      this.drawPlay(g);
   }

   /**
    * Moves everything by one tick. Returns false once it has left play, for level complete or
    * game over, so that nothing more of play is drawn or tested.
    */
   private boolean update() {
      GameScreen s = this.screen;
      Sprite plane = s.playerSprite;
      if(plane.isHit) {
         if(++this.ticks >= 7) {
            plane.isHit = false;
            if(s.lifeCount <= 0) {
               this.changeScene(10);
               return false;
            }
         }
      } else {
         plane.x += plane.vx * 0.1F;
         plane.y += plane.vy * 0.1F;
      }

      float top = s.camera.y + s.camera.scrollY;
      plane.y = Math.max(Math.min(plane.y, top), top - 1.0F + GameScreen.pixelsToUnitsY(this.planeImage().getHeight()));
      s.camera.scrollX = plane.x - s.camera.x - 0.5F;
      float left = s.camera.x + s.camera.scrollX;
      Image bubbleImage = s.bubbleImages[(s.levelNumber - 1) % 3];
      int bubbles = 0;

      for(int i = 0; i < s.sprites.length; ++i) {
         Sprite bubble = s.sprites[i];
         if(!bubble.isReady && bubble.isActive) {
            bubble.y += bubble.vy * 0.1F;
            if(bubble.y - GameScreen.pixelsToUnitsY(bubbleImage.getHeight()) > top) {
               bubble.isReady = true;
            } else if(!plane.isHit && this.overlaps(plane, this.planeImage(), bubble, bubbleImage)) {
               bubble.isReady = true;
               ++s.bubbleCounter;
               this.score += 10;
               this.burst(bubble.x, bubble.y);
               if(s.bubbleCounter >= s.levelParams.targetCount) {
                  this.changeScene(s.levelNumber == 30 ? 11 : 8);
                  return false;
               }
            } else {
               ++bubbles;
            }
         }
      }

      // a new bubble rises from the bottom of the view at a random x inside it
      for(int i = 0; bubbles < s.enemyCount && i < s.sprites.length; ++i) {
         if(s.sprites[i].isReady) {
            s.sprites[i].set(left + this.random.nextFloat() * (1.0F - GameScreen.pixelsToUnitsX(bubbleImage.getWidth())), top - 1.0F, 0.0F, s.bubbleSpeed, true, false, false);
            s.sprites[i].isReady = false;
            ++bubbles;
         }
      }

      for(int pool = 0; pool < this.sidePools.length; ++pool) {
         for(int i = 0; i < this.sidePools[pool].length; ++i) {
            Sprite side = this.sidePools[pool][i];
            if(side.isActive) {
               side.x += side.vx * 0.1F;
               boolean isGone = side.vx < 0.0F ? side.x < left - 1.0F : side.x > left + 2.0F;
               boolean isHit = !isGone && !plane.isHit && this.overlaps(plane, this.planeImage(), side, this.sideImages[pool][0]);
               if(isHit) {
                  --s.lifeCount;
                  s.playBlastMusic();
                  plane.set(plane.x, plane.y, 0.0F, 0.0F, true, plane.isFlipped, true);
                  this.ticks = 0;
               }

               // gone or hit, it comes back 1.0 outside the view on its own side
               if(isGone || isHit) {
                  side.x = side.vx < 0.0F ? left + 2.0F : left - 1.0F;
               }
            }
         }
      }

      for(int i = 0; i < s.particles.length; ++i) {
         Particle particle = s.particles[i];
         if(particle.life > 0) {
            particle.x += particle.vx;
            particle.y += particle.vy;
            --particle.life;
         }
      }

      return true;
   }

   /**
    * Sends up to 8 free particles out from the point, each a random way, for 5 ticks.
    */
   private void burst(float x, float y) {
      int count = 0;

      for(int i = 0; count < 8 && i < this.screen.particles.length; ++i) {
         Particle particle = this.screen.particles[i];
         if(particle.life <= 0) {
            particle.x = x;
            particle.y = y;
            particle.vx = (this.random.nextFloat() - 0.5F) * 0.06F;
            particle.vy = (this.random.nextFloat() - 0.5F) * 0.06F;
            particle.life = 5;
            ++count;
         }
      }
   }

   /**
    * Draws play back to front: background, side objects, bubbles, particles, the plane, the
    * heads-up and, while it shows, the level title.
    */
   private void drawPlay(Graphics g) {
      GameScreen s = this.screen;
      g.drawImage(s.backgroundImage, 0, 0, TOP_LEFT);

      for(int pool = 0; pool < this.sidePools.length; ++pool) {
         for(int i = 0; i < this.sidePools[pool].length; ++i) {
            this.drawSprite(g, this.sidePools[pool][i], this.sideImages[pool][0]);
         }
      }

      for(int i = 0; i < s.sprites.length; ++i) {
         if(!s.sprites[i].isReady) {
            this.drawSprite(g, s.sprites[i], s.bubbleImages[(s.levelNumber - 1) % 3]);
         }
      }

      g.setColor(255, 255, 255);

      for(int i = 0; i < s.particles.length; ++i) {
         if(s.particles[i].life > 0) {
            g.fillRect(this.screenX(s.particles[i].x), this.screenY(s.particles[i].y), 2, 2);
         }
      }

      this.drawSprite(g, s.playerSprite, this.planeImage());

      for(int i = 0; i < s.lifeCount; ++i) {
         g.drawImage(s.lifeImage, 2 + 10 * i, 2, TOP_LEFT);
      }

      this.drawNumber(g, this.score, 40, 2);
      g.drawImage(s.barImage, 2, 150, TOP_LEFT);
      int fill = s.fillImage.getWidth() * s.bubbleCounter / s.levelParams.targetCount;
      if(fill > 0) {
         g.drawRegion(s.fillImage, 0, 0, fill, s.fillImage.getHeight(), 0, 3, 151, TOP_LEFT);
      }

      g.drawImage(s.pauseImage, 114, 2, TOP_LEFT);
      if(s.isTitleShown) {
         g.drawImage(s.levelImage, 40, 60, TOP_LEFT);
         this.drawNumber(g, s.levelNumber, 42 + s.levelImage.getWidth(), 62);
      }
   }

   /**
    * The plane's image this tick: the blast frame while it is hit, else the level's plane, facing
    * left while isFlipped.
    */
   private Image planeImage() {
      GameScreen s = this.screen;
      if(s.playerSprite.isHit) {
         return s.planeBlastImages[this.ticks];
      }

      return (s.playerSprite.isFlipped ? s.planeFlipImages : s.planeImages)[(s.levelNumber - 1) % 10];
   }

   private void drawSprite(Graphics g, Sprite sprite, Image image) {
      if(sprite.isActive) {
         g.drawImage(image, this.screenX(sprite.x), this.screenY(sprite.y), TOP_LEFT);
      }
   }

   /**
    * True when the two images, each drawn at its sprite's place on the screen, overlap.
    */
   private boolean overlaps(Sprite a, Image imageA, Sprite b, Image imageB) {
      int ax = this.screenX(a.x);
      int ay = this.screenY(a.y);
      int bx = this.screenX(b.x);
      int by = this.screenY(b.y);
      return ax < bx + imageB.getWidth() && bx < ax + imageA.getWidth() && ay < by + imageB.getHeight() && by < ay + imageA.getHeight();
   }

   /**
    * The screen x of a world x: 1.0 unit is 128 pixels from the view's left edge.
    */
   private int screenX(float x) {
      Camera camera = this.screen.camera;
      return (int)((x - camera.x - camera.scrollX) * 128.0F);
   }

   /**
    * The screen y of a world y, which grows upward: 1.0 unit is 160 pixels down from the view's top.
    */
   private int screenY(float y) {
      Camera camera = this.screen.camera;
      return (int)((camera.y + camera.scrollY - y) * 160.0F);
   }

   /**
    * Draws the value in the digit font fontImages, each glyph right after the one before.
    */
   private void drawNumber(Graphics g, int value, int x, int y) {
      String digits = String.valueOf(value);

      for(int i = 0; i < digits.length(); ++i) {
         Image glyph = this.screen.fontImages[digits.charAt(i) - '0'];
         g.drawImage(glyph, x, y, TOP_LEFT);
         x += glyph.getWidth();
      }
   }

   /**
    * Draws the current scene's column of two-frame buttons, frame [1] on the selected one. The
    * sound button shows frames [2] and [3] while the sound is off.
    */
   private void drawButtons(Graphics g) {
      GameScreen s = this.screen;
      Image[][] buttons = this.columnButtons();

      for(int i = 0; i < buttons.length; ++i) {
         int frame = i == s.selectedMenu ? 1 : 0;
         if(buttons[i] == s.soundImages && !s.isSoundEnabled) {
            frame += 2;
         }

         g.drawImage(buttons[i][frame], 32, buttonY(i), TOP_LEFT);
      }
   }

   /**
    * The column of buttons of the current scene, or null in a scene without one.
    */
   private Image[][] columnButtons() {
      switch(GameState.current) {
      case 2:
         return this.menuButtons;
      case 4:
         return this.pauseButtons;
      case 8:
         return this.levelCompleteButtons;
      case 10:
         return this.gameOverButtons;
      }
      return null;
   }

   /**
    * How many buttons the keys move through: a column, or the back button alone in help, high
    * score and info.
    */
   private int buttonCount() {
      Image[][] buttons = this.columnButtons();
      return buttons == null ? 1 : buttons.length;
   }

   /**
    * The y of button i of a column: the menu's start at 40, 20 apart; pause's at 60, level
    * complete's and game over's at 100, 24 apart.
    */
   private static int buttonY(int index) {
      switch(GameState.current) {
      case 2:
         return 40 + 20 * index;
      case 4:
         return 60 + 24 * index;
      }
      return 100 + 24 * index;
   }

   /**
    * The index of the button under the point, or -1. The back button at (4,140) is 0 in the level
    * select, help, high score and info; levels are 1 to 30.
    */
   private int buttonAt(int x, int y) {
      int scene = GameState.current;
      if(scene == 3 || scene == 5 || scene == 6 || scene == 7) {
         if(inside(x, y, 4, 140, 32, 16)) {
            return 0;
         }

         for(int level = 1; scene == 3 && level <= 30; ++level) {
            if(inside(x, y, levelX(level), levelY(level), 20, 18)) {
               return level;
            }
         }
         return -1;
      }

      Image[][] buttons = this.columnButtons();

      for(int i = 0; buttons != null && i < buttons.length; ++i) {
         if(inside(x, y, 32, buttonY(i), 64, 16)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Level buttons stand in rows of 5, 24 pixels apart across and 22 down.
    */
   private static int levelX(int level) {
      return 4 + (level - 1) % 5 * 24;
   }

   private static int levelY(int level) {
      return 8 + (level - 1) / 5 * 22;
   }

   private static boolean inside(int x, int y, int left, int top, int width, int height) {
      return x >= left && x < left + width && y >= top && y < top + height;
   }
}
