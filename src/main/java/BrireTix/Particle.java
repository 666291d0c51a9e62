package BrireTix;

/**
 * One dot of the burst when a bubble is caught, in world units; it shows while life, in ticks, is
 * above 0.
 */
final class Particle {
   float x;
   float y;
   float vx;
   float vy;
   int life;
}
