package BrireTix;

/**
 * The view: x and y are the world point at the top-left of the screen, and scrollX and scrollY are
 * added to them, so the view shows x + scrollX to x + scrollX + 1.0 across.
 */
final class Camera {
   float x;
   float y;
   float scrollX;
   float scrollY;

   final void setPosition(float x, float y, float scrollX, float scrollY) {
      this.x = x;
      this.y = y;
      this.scrollX = scrollX;
      this.scrollY = scrollY;
   }
}
