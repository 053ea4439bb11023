/*
 * Finds where a line meets the points at distance radius from a centre, using three identical
 * methods. Each solves t² + 2bt + c = 0 for the step t along the direction, which treats the
 * direction's squared length as 1, so the results are exact only for a unit direction. Results go
 * into outIntersections, which needs at least two slots: none, one or two new vectors, with the
 * smaller step in slot 0. Steps are not clamped, so points behind the origin are returned too.
 */
package unnamed;

public class LineCircleIntersect {
   public static void intersectLineCircle(Vector3 lineOrigin, Vector3 lineDirection, Vector3 circleCenter, float radius, Vector3[] outIntersections) {
      Vector3 offset = Vector3.differenceOf(lineOrigin, circleCenter);
      // c is the offset's squared length minus radius squared; a negative c means the origin lies
      // inside.
      float c = Vector3.dotOf(offset, offset) - radius * radius;
      float b = Vector3.dotOf(lineDirection, offset);
      // Example: offset (-5,0,0), direction (1,0,0), radius 2 gives c = 25 - 4 = 21, b = -5 and
      // discriminant 4, so the root is 2 and the steps are 3 and 7.
      float discriminant = b * b - c;
      if (discriminant < 0.0F) {
         outIntersections[1] = null;
         outIntersections[0] = null;
      } else if (discriminant >= 0.0009765625F) {
         discriminant = (float)Math.sqrt(discriminant);
         outIntersections[0] = Vector3.obtainEmpty();
         outIntersections[0].setFrom(lineOrigin);
         // The copy is scaled, so the caller's lineDirection is left unchanged; -b - root is never
         // larger than -b + root.
         Vector3 step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b - discriminant);
         outIntersections[0].add(step);
         outIntersections[1] = Vector3.obtainEmpty();
         outIntersections[1].setFrom(lineOrigin);
         step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b + discriminant);
         outIntersections[1].add(step);
      } else {
         // tangent: a single intersection
         outIntersections[0] = Vector3.obtainEmpty();
         outIntersections[0].setFrom(lineOrigin);
         Vector3 step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b);
         outIntersections[0].add(step);
         outIntersections[1] = null;
      }

   }

   /**
    * Identical to intersectLineCircle.
    */
   public static void intersectLineCircleB(Vector3 lineOrigin, Vector3 lineDirection, Vector3 circleCenter, float radius, Vector3[] outIntersections) {
      Vector3 offset = Vector3.differenceOf(lineOrigin, circleCenter);
      float c = Vector3.dotOf(offset, offset) - radius * radius;
      float b = Vector3.dotOf(lineDirection, offset);
      float discriminant = b * b - c;
      if (discriminant < 0.0F) {
         outIntersections[1] = null;
         outIntersections[0] = null;
      } else if (discriminant >= 0.0009765625F) {
         discriminant = (float)Math.sqrt(discriminant);
         outIntersections[0] = Vector3.obtainEmpty();
         outIntersections[0].setFrom(lineOrigin);
         Vector3 step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b - discriminant);
         outIntersections[0].add(step);
         outIntersections[1] = Vector3.obtainEmpty();
         outIntersections[1].setFrom(lineOrigin);
         step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b + discriminant);
         outIntersections[1].add(step);
      } else {
         outIntersections[0] = Vector3.obtainEmpty();
         outIntersections[0].setFrom(lineOrigin);
         Vector3 step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b);
         outIntersections[0].add(step);
         outIntersections[1] = null;
      }

   }

   LineCircleIntersect() throws Throwable {
      throw new Error();
   }

   /**
    * Identical to intersectLineCircle.
    */
   public static void intersectLineCircleC(Vector3 lineOrigin, Vector3 lineDirection, Vector3 circleCenter, float radius, Vector3[] outIntersections) {
      Vector3 offset = Vector3.differenceOf(lineOrigin, circleCenter);
      float c = Vector3.dotOf(offset, offset) - radius * radius;
      float b = Vector3.dotOf(lineDirection, offset);
      float discriminant = b * b - c;
      if (discriminant < 0.0F) {
         outIntersections[1] = null;
         outIntersections[0] = null;
      } else if (discriminant >= 0.0009765625F) {
         discriminant = (float)Math.sqrt(discriminant);
         outIntersections[0] = Vector3.obtainEmpty();
         outIntersections[0].setFrom(lineOrigin);
         Vector3 step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b - discriminant);
         outIntersections[0].add(step);
         outIntersections[1] = Vector3.obtainEmpty();
         outIntersections[1].setFrom(lineOrigin);
         step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b + discriminant);
         outIntersections[1].add(step);
      } else {
         outIntersections[0] = Vector3.obtainEmpty();
         outIntersections[0].setFrom(lineOrigin);
         Vector3 step = Vector3.scaled(Vector3.obtainCopy(lineDirection), -b);
         outIntersections[0].add(step);
         outIntersections[1] = null;
      }

   }
}
