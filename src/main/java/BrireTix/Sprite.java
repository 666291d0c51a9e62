package BrireTix;

/**
 * One object of the world, in world units with y growing upward. isReady marks a free slot of
 * GameScreen's main pool; targetCount is used by levelParams alone.
 */
final class Sprite {
   float x;
   float y;
   float vx;
   float vy;
   boolean isActive;
   boolean isFlipped;
   boolean isHit;
   boolean isReady;
   int targetCount;

   final void set(float x, float y, float vx, float vy, boolean isActive, boolean isFlipped, boolean isHit) {
      this.x = x;
      this.y = y;
      this.vx = vx;
      this.vy = vy;
      this.isActive = isActive;
      this.isFlipped = isFlipped;
      this.isHit = isHit;
   }
}
