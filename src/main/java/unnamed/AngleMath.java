/*
 * Derives angles from a quaternion by applying it to the vector (0, 0, 1) and reading the rotated
 * components. The pitch and yaw-bits methods take π/2 − acos(vy), and the heading methods take
 * atan2(vx, vz). Float methods return radians, and Bits methods scale a full turn to 16384 units
 * masked into 0..16383. Each Alt method repeats its partner's body, and each angle method calls
 * recycle only after its last read of the vector. hashName separately folds a character sequence
 * into a base-37 long.
 */
package unnamed;

public class AngleMath {

    static Raster modelCache;

    public static int activeCount;

    // Angle in 14-bit units (16384 per full turn)
    public static int getYawBits(Quaternion quaternion) {
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        // For vy in [-1, 1] the angle lies in [-π/2, π/2]; vy = 0.5 gives π/2 − π/3 = π/6.
        double angle = Math.PI / 2 - Math.acos(forward.vy);
        forward.recycle();
        // Negative angles are shifted by a full turn, so vy = -0.5 gives -π/6 + 2π = 11π/6.
        if (angle < 0) {
            angle = Math.PI + (Math.PI + angle);
        }
        // Scales to 16384 per turn and truncates: π/6 gives 1365 and 11π/6 gives 15018, while the
        // mask folds an exact full turn to 0.
        return ((int)(((angle) / (Math.PI * 2)) * 16384)) & 16383;
    }

    public static float getPitchAngle(Quaternion quaternion){
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        // There is no wrap here, so the result stays signed in [-π/2, π/2] radians.
        double pitch = Math.PI / 2 - Math.acos(forward.vy);
        forward.recycle();
        return (float)pitch;
    }

    AngleMath() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ws.<init>(" + ')');
        }
    }

    public static int getYawBitsAlt(Quaternion quaternion) {
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        double angle = Math.PI / 2 - Math.acos(forward.vy);
        forward.recycle();
        if (angle < 0) {
            angle = Math.PI + (Math.PI + angle);
        }
        return ((int)(((angle) / (Math.PI * 2)) * 16384)) & 16383;
    }

    public static float getPitchAngleAlt(Quaternion quaternion){
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        double pitch = Math.PI / 2 - Math.acos(forward.vy);
        forward.recycle();
        return (float)pitch;
    }

    public static float getHeadingAngle(Quaternion quaternion) {
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        double heading = Math.atan2(forward.vx, forward.vz);
        forward.recycle();
        // atan2 returns (-π, π]; vx = -1, vz = 0 turns -π/2 into 3π/2, keeping results in [0, 2π).
        if(heading < 0){
            heading = heading + Math.PI + Math.PI;
        }
        return (float)heading;
    }

    public static float getHeadingAngleAlt(Quaternion quaternion) {
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        double heading = Math.atan2(forward.vx, forward.vz);
        forward.recycle();
        if(heading < 0){
            heading = heading + Math.PI + Math.PI;
        }
        return (float)heading;
    }

    public static int getHeadingBits(Quaternion quaternion) {
        Vector3 forward = Vector3.obtain(0.0F, 0.0F, 1.0F);
        forward.rotateAround(quaternion);
        double heading = Math.atan2(forward.vx, forward.vz);
        forward.recycle();
        if(heading < 0) {
            heading = heading + Math.PI + Math.PI;
        }
        // With the same heading scaled per turn, π/2 gives 4096 and 3π/2 gives 12288.
        return ((int)((heading / (Math.PI * 2)) * 16384)) & 16383;
    }

    // Base-37 hash of letters and digits; other characters add nothing, trailing zero digits are stripped
    static long hashName(CharSequence characterSequence, int i) {
        try {
            long hashValue = 0L;
            int length = characterSequence.length();
            for (int k = 0; k < length; k++) {
                // Multiplying before the character test means skipped characters still shift
                // earlier digits: "ab" hashes to 39 but "a b" to 1371.
                hashValue *= 37L;
                char c = characterSequence.charAt(k);
                if (c >= 'A' && c <= 'Z') {
                    hashValue += (1 + c) - 65;
                } else if (c >= 'a' && c <= 'z') {
                    hashValue += (1 + c) - 97;
                } else if (c >= '0' && c <= '9') {
                    hashValue += (27 + c) - 48;
                }
                // Once the value reaches this limit the loop stops and later characters are
                // ignored.
                if (hashValue >= 177917621779460413L) {
                    break;
                }
            }
            // The nonzero test keeps empty or all-separator input, which hashes to 0, from looping
            // forever; "ab " strips from 1443 back to 39.
            while (0L == hashValue % 37L && 0L != hashValue) {
                hashValue /= 37L;
            }
            return hashValue;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ws.p(" + ')');
        }
    }

}
