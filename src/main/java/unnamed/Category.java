/*
 * Defines a fixed set of Category constants, each holding a code, a slot, a width and a
 * TextureSize, built once at class initialisation. The constructor derives hashScale from the
 * width and the TextureSize's bytesPerComponent, and it rejects large slots. The three lookup
 * methods map an int to the constant whose slot equals it, for 0 to 6 only.
 */
package unnamed;

public class Category {
   public static final Category kindOne;
   public static final Category kindTwo;
   public static final Category kindThree;
   public static final Category kindFour;
   public static final Category kindFive;
   public static final Category kindSix;
   static final Category kindSeven;
   static final Category kindEight;
   static final Category kindNine;
   static final Category kindTen;
   static final Category kindEleven;
   /**
    * kindZero is built in its own initialiser, ahead of the static block, and it is the only
    * constant with code 2.
    */
   public static final Category kindZero = new Category(2, 0, 3, TextureSize.FLOAT);
   public final int code;
   final int slot;
   final int width;
   final TextureSize category;
   public final int hashScale;
   static final int SLOT_LIMIT = 16;
   static final int HASH_SEED;
   /**
    * The camera's smoothing percentage, set by PathWalker.applyViewport and read by the camera's
    * follow step (pair -1459737127 / -1697676695); 100 or more snaps the camera at once.
    */
   static int counter;

   static {
      kindOne = new Category(7, 1, 3, TextureSize.FLOAT);
      kindTwo = new Category(9, 2, 4, TextureSize.UNSIGNED_BYTE);
      kindThree = new Category(5, 3, 1, TextureSize.FLOAT);
      kindFour = new Category(10, 4, 2, TextureSize.FLOAT);
      kindFive = new Category(8, 5, 3, TextureSize.FLOAT);
      kindSix = new Category(6, 6, 4, TextureSize.FLOAT);
      kindSeven = new Category(11, 7, 4, TextureSize.FLOAT);
      kindEight = new Category(4, 8, 4, TextureSize.FLOAT);
      kindNine = new Category(3, 9, 4, TextureSize.FLOAT);
      kindTen = new Category(0, 10, 3, TextureSize.FLOAT);
      kindEleven = new Category(1, 11, 3, TextureSize.FLOAT);
      HASH_SEED = BitMath.floorLog2(16);
   }

   Category(int code, int slot, int width, TextureSize category) {
      this.code = code;
      this.slot = slot;
      this.width = width;
      this.category = category;
      // hashScale is width times bytesPerComponent times 1969826715, computed in int arithmetic,
      // so the product can overflow and wrap.
      this.hashScale = this.width * (this.category.bytesPerComponent * 1969826715);
      // Slots of 16 or more throw RuntimeException after the fields are set; negative slots pass
      // this check.
      if(this.slot >= 16) {
         throw new RuntimeException();
      }
   }

   /**
    * Returns the constant whose slot equals index for 0 to 6, and null for anything else, so
    * kindSeven to kindEleven are never returned here.
    */
   static Category fromIndex(int index) {
      switch(index) {
      case 0:
         return kindZero;
      case 1:
         return kindOne;
      case 2:
         return kindTwo;
      case 3:
         return kindThree;
      case 4:
         return kindFour;
      case 5:
         return kindFive;
      case 6:
         return kindSix;
      default:
         return null;
      }
   }

   /**
    * Switches in slot order like fromIndex, not on code: 2 gives kindTwo, whose code is 9.
    */
   static Category fromCodeValue(int index) {
      switch(index) {
      case 0:
         return kindZero;
      case 1:
         return kindOne;
      case 2:
         return kindTwo;
      case 3:
         return kindThree;
      case 4:
         return kindFour;
      case 5:
         return kindFive;
      case 6:
         return kindSix;
      default:
         return null;
      }
   }

   /**
    * Same mapping as fromIndex.
    */
   static Category fromSlot(int index) {
      switch(index) {
      case 0:
         return kindZero;
      case 1:
         return kindOne;
      case 2:
         return kindTwo;
      case 3:
         return kindThree;
      case 4:
         return kindFour;
      case 5:
         return kindFive;
      case 6:
         return kindSix;
      default:
         return null;
      }
   }
}
