/*
 * Projects the vertical centre line of a box to screen space and tests screen points against the
 * resulting capsule: a segment from (originX, originY) to (endX, endY) widened by radius.
 * updateBounds fills the segment, the radius and the valid flag from the box and two matrices.
 * containsPoint and its copies read those fields, so a point test gives a meaningful answer only
 * after an update. When both ends fall behind the near plane, valid is false and every point test
 * returns false.
 */
package unnamed;

public class ProjectedBounds {
  public int originX;
  public int radius;
  public int originY;
  public int endX;
  /**
   * Starts false, so point tests fail until updateBounds has succeeded.
   */
  public boolean valid = false;
  public int endY;

  // tests whether the point lies within radius of the projected segment
  public boolean containsPoint(int x, int y) {
    if (!this.valid) {
      return false;
    } else {
      // dot is the point's projection onto the segment direction, measured from origin. It is
      // compared with lenSq rather than divided by it; e.g. origin (0,0) and end (10,0) give lenSq
      // 100.
      int dx = this.endX - this.originX;
      int dy = this.endY - this.originY;
      int lenSq = dx * dx + dy * dy;
      int dot = x * dx + y * dy - (this.originX * dx + this.originY * dy);
      // A dot at or below zero means the nearest segment point is origin, and a dot above lenSq
      // means it is end.
      if (dot <= 0) {
        int ex = this.originX - x;
        int ey = this.originY - y;
        // The comparison is strict, so a point exactly radius away counts as outside.
        return ex * ex + ey * ey < this.radius * this.radius;
      } else if (dot > lenSq) {
        int ex = this.endX - x;
        int ey = this.endY - y;
        return ex * ex + ey * ey < this.radius * this.radius;
      } else {
        // t is the fraction along the segment in fixed point. With shift 10, dot stays below 2^21,
        // so dot << 10 fits in an int; a larger dot uses shift 5.
        int shift = 10;
        if (dot != (dot & 2097151)) {
          shift = 5;
        }

        // Worked case with radius 3 and point (5,2): dot is 50, t = 51200 / 100 = 512, px =
        // (10*512 >> 10) - 5 = 0 and py = -2. Since 4 < 9, the result is true.
        int t = (dot << shift) / lenSq;
        int px = this.originX + (dx * t >> shift) - x;
        int py = this.originY + (dy * t >> shift) - y;
        return px * px + py * py < this.radius * this.radius;
      }
    }
  }

  // projects the bottom and top centre points of the box to screen space, clipping against the near plane
  public void updateBounds(ProjectedBounds2 box, Matrix modelView, Matrix viewProj, float offsetX, float offsetY, float scaleX, float scaleY) {
    int behind = 0;
    this.valid = true;
    // The box's centre in x and z, halved by a shift, e.g. minX 10 and maxX 20 give 15.
    int midX = (int) (box.minX + box.maxX) >> 1;
    int midZ = (int) (box.minZ + box.maxZ) >> 1;
    int x0Src = midX;
    int y0Src = (int) box.minY;
    int z0Src = midZ;
    // Clip-space transform of the bottom centre point. x0 uses values[0], [4], [8] and [12], so
    // the matrix is read column-major.
    float x0 = viewProj.values[0] * x0Src + viewProj.values[4] * y0Src + viewProj.values[8] * z0Src + viewProj.values[12];
    float y0 = viewProj.values[1] * x0Src + viewProj.values[5] * y0Src + viewProj.values[9] * z0Src + viewProj.values[13];
    float z0 = viewProj.values[2] * x0Src + viewProj.values[6] * y0Src + viewProj.values[10] * z0Src + viewProj.values[14];
    float w0 = viewProj.values[3] * x0Src + viewProj.values[7] * y0Src + viewProj.values[11] * z0Src + viewProj.values[15];
    // z >= -w keeps the point on the visible side of the near plane, and only then are the
    // perspective divide and the screen scale and offset applied.
    if (z0 >= -w0) {
      this.originX = (int) (offsetX + scaleX * x0 / w0);
      this.originY = (int) (offsetY + scaleY * y0 / w0);
    } else {
      behind = 1;
    }

    int x1Src = midX;
    int y1Src = (int) box.maxY;
    int z1Src = midZ;
    float x1 = viewProj.values[0] * x1Src + viewProj.values[4] * y1Src + viewProj.values[8] * z1Src + viewProj.values[12];
    float y1 = viewProj.values[1] * x1Src + viewProj.values[5] * y1Src + viewProj.values[9] * z1Src + viewProj.values[13];
    float z1 = viewProj.values[2] * x1Src + viewProj.values[6] * y1Src + viewProj.values[10] * z1Src + viewProj.values[14];
    float w1 = viewProj.values[3] * x1Src + viewProj.values[7] * y1Src + viewProj.values[11] * z1Src + viewProj.values[15];
    if (z1 >= -w1) {
      this.endX = (int) (offsetX + scaleX * x1 / w1);
      this.endY = (int) (offsetY + scaleY * y1 / w1);
    } else {
      behind = 1;
    }

    // When exactly one end is behind, it is replaced by the point where z + w reaches zero along
    // the segment. For example, z0 + w0 = -2 and z1 + w1 = 6 give t = 0.25, a quarter of the way
    // from bottom to top. If both ends are behind, valid is cleared and the previous coordinates
    // stay.
    if (behind != 0) {
      if (z0 < -w0 && z1 < -w1) {
        this.valid = false;
      } else if (z0 < -w0) {
        float t = (z0 + w0) / ((z0 + w0) - (z1 + w1));
        float ix = x0 + t * (x1 - x0);
        float iy = y0 + t * (y1 - y0);
        float iw = w0 + t * (w1 - w0);
        this.originX = (int) (offsetX + scaleX * ix / iw);
        this.originY = (int) (offsetY + scaleY * iy / iw);
      } else if (z1 < -w1) {
        float t = (z1 + w1) / ((z1 + w1) - (z0 + w0));
        float ix = x1 + t * (x0 - x1);
        float iy = y1 + t * (y0 - y1);
        float iw = w1 + t * (w0 - w1);
        this.endX = (int) (offsetX + scaleX * ix / iw);
        this.endY = (int) (offsetY + scaleY * iy / iw);
      }
    }

    if (this.valid) {
      // Half the box's horizontal diagonal, e.g. a 6 by 8 footprint gives 5.
      float halfSpan = (float) Math.sqrt(Math.pow(box.maxX - box.minX, 2.0D) + Math.pow(box.maxZ - box.minZ, 2.0D)) / 2.0F;
      // The offset is taken at the end with the larger z/w, and the radius is its screen x minus
      // that end's screen x.
      if (z0 / w0 > z1 / w1) {
        float cx = x0 + modelView.values[0] * halfSpan + modelView.values[12];
        float cw = w0 + modelView.values[3] * halfSpan + modelView.values[15];
        this.radius = (int) (offsetX - this.originX + scaleX * cx / cw);
      } else {
        float cx = x1 + modelView.values[0] * halfSpan + modelView.values[12];
        float cw = w1 + modelView.values[3] * halfSpan + modelView.values[15];
        this.radius = (int) (offsetX - this.endX + scaleX * cx / cw);
      }

      this.valid = true;
    }
  }

  /**
   * Same computation as updateBounds, step for step.
   */
  public void updateBoundsCopy(ProjectedBounds2 box, Matrix modelView, Matrix viewProj, float offsetX, float offsetY, float scaleX, float scaleY) {
    int behind = 0;
    this.valid = true;
    int midX = (int) (box.minX + box.maxX) >> 1;
    int midZ = (int) (box.minZ + box.maxZ) >> 1;
    int x0Src = midX;
    int y0Src = (int) box.minY;
    int z0Src = midZ;
    float x0 = viewProj.values[0] * x0Src + viewProj.values[4] * y0Src + viewProj.values[8] * z0Src + viewProj.values[12];
    float y0 = viewProj.values[1] * x0Src + viewProj.values[5] * y0Src + viewProj.values[9] * z0Src + viewProj.values[13];
    float z0 = viewProj.values[2] * x0Src + viewProj.values[6] * y0Src + viewProj.values[10] * z0Src + viewProj.values[14];
    float w0 = viewProj.values[3] * x0Src + viewProj.values[7] * y0Src + viewProj.values[11] * z0Src + viewProj.values[15];
    if (z0 >= -w0) {
      this.originX = (int) (offsetX + scaleX * x0 / w0);
      this.originY = (int) (offsetY + scaleY * y0 / w0);
    } else {
      behind = 1;
    }

    int x1Src = midX;
    int y1Src = (int) box.maxY;
    int z1Src = midZ;
    float x1 = viewProj.values[0] * x1Src + viewProj.values[4] * y1Src + viewProj.values[8] * z1Src + viewProj.values[12];
    float y1 = viewProj.values[1] * x1Src + viewProj.values[5] * y1Src + viewProj.values[9] * z1Src + viewProj.values[13];
    float z1 = viewProj.values[2] * x1Src + viewProj.values[6] * y1Src + viewProj.values[10] * z1Src + viewProj.values[14];
    float w1 = viewProj.values[3] * x1Src + viewProj.values[7] * y1Src + viewProj.values[11] * z1Src + viewProj.values[15];
    if (z1 >= -w1) {
      this.endX = (int) (offsetX + scaleX * x1 / w1);
      this.endY = (int) (offsetY + scaleY * y1 / w1);
    } else {
      behind = 1;
    }

    if (behind != 0) {
      if (z0 < -w0 && z1 < -w1) {
        this.valid = false;
      } else if (z0 < -w0) {
        float t = (z0 + w0) / ((z0 + w0) - (z1 + w1));
        float ix = x0 + t * (x1 - x0);
        float iy = y0 + t * (y1 - y0);
        float iw = w0 + t * (w1 - w0);
        this.originX = (int) (offsetX + scaleX * ix / iw);
        this.originY = (int) (offsetY + scaleY * iy / iw);
      } else if (z1 < -w1) {
        float t = (z1 + w1) / ((z1 + w1) - (z0 + w0));
        float ix = x1 + t * (x0 - x1);
        float iy = y1 + t * (y0 - y1);
        float iw = w1 + t * (w0 - w1);
        this.endX = (int) (offsetX + scaleX * ix / iw);
        this.endY = (int) (offsetY + scaleY * iy / iw);
      }
    }

    if (this.valid) {
      float halfSpan = (float) Math.sqrt(Math.pow(box.maxX - box.minX, 2.0D) + Math.pow(box.maxZ - box.minZ, 2.0D)) / 2.0F;
      if (z0 / w0 > z1 / w1) {
        float cx = x0 + modelView.values[0] * halfSpan + modelView.values[12];
        float cw = w0 + modelView.values[3] * halfSpan + modelView.values[15];
        this.radius = (int) (offsetX - this.originX + scaleX * cx / cw);
      } else {
        float cx = x1 + modelView.values[0] * halfSpan + modelView.values[12];
        float cw = w1 + modelView.values[3] * halfSpan + modelView.values[15];
        this.radius = (int) (offsetX - this.endX + scaleX * cx / cw);
      }

      this.valid = true;
    }
  }

  /**
   * Same capsule test as containsPoint.
   */
  public boolean isPointInside(int x, int y) {
    if (!this.valid) {
      return false;
    } else {
      int dx = this.endX - this.originX;
      int dy = this.endY - this.originY;
      int lenSq = dx * dx + dy * dy;
      int dot = x * dx + y * dy - (this.originX * dx + this.originY * dy);
      if (dot <= 0) {
        int ex = this.originX - x;
        int ey = this.originY - y;
        return ex * ex + ey * ey < this.radius * this.radius;
      } else if (dot > lenSq) {
        int ex = this.endX - x;
        int ey = this.endY - y;
        return ex * ex + ey * ey < this.radius * this.radius;
      } else {
        int shift = 10;
        if (dot != (dot & 2097151)) {
          shift = 5;
        }

        int t = (dot << shift) / lenSq;
        int px = this.originX + (dx * t >> shift) - x;
        int py = this.originY + (dy * t >> shift) - y;
        return px * px + py * py < this.radius * this.radius;
      }
    }
  }

  /**
   * Same capsule test as containsPoint.
   */
  public boolean isPointInsideCopy(int x, int y) {
    if (!this.valid) {
      return false;
    } else {
      int dx = this.endX - this.originX;
      int dy = this.endY - this.originY;
      int lenSq = dx * dx + dy * dy;
      int dot = x * dx + y * dy - (this.originX * dx + this.originY * dy);
      if (dot <= 0) {
        int ex = this.originX - x;
        int ey = this.originY - y;
        return ex * ex + ey * ey < this.radius * this.radius;
      } else if (dot > lenSq) {
        int ex = this.endX - x;
        int ey = this.endY - y;
        return ex * ex + ey * ey < this.radius * this.radius;
      } else {
        int shift = 10;
        if (dot != (dot & 2097151)) {
          shift = 5;
        }

        int t = (dot << shift) / lenSq;
        int px = this.originX + (dx * t >> shift) - x;
        int py = this.originY + (dy * t >> shift) - y;
        return px * px + py * py < this.radius * this.radius;
      }
    }
  }
}
