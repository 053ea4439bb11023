/*
 * A Swing file filter whose decision rests on two isModal checks on the owning FileChooserTask. A
 * file passes when the first check holds and the file is a directory, or when the second check is
 * false, whatever the file is. The four accept-style methods all have this shape and differ only
 * in the byte arguments they pass. The name, path, description and MIME getters return null. A
 * static helper pushes an int onto a ScriptState stack.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DirectoryFileFilter extends FileFilter {
   FileChooserTask owner;
   final FileChooserTask outer;

   public String getName() {
      return null;
   }

   public String getPath() {
      return null;
   }

   @Override
   public String getDescription() {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akp.getDescription(" + ')');
      }
   }

   /**
    * The accept methods read only owner; both references are set here and never reassigned.
    */
   DirectoryFileFilter(FileChooserTask outer, FileChooserTask owner) {
      super();
      try {
         this.outer = outer;
         this.owner = owner;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akp.<init>(" + ')');
      }
   }

   public boolean acceptFolder(File file) {
      // Example: if isModal(93) is true and the file is a directory, the result is true. A plain
      // file passes only when isModal(7) is false, so with both checks true, plain files are
      // rejected.
      return this.owner.isModal((byte) 93) && file.isDirectory()?true:(!this.owner.isModal((byte) 7)?true:false);
   }

   public boolean acceptPath(File file) {
      return this.owner.isModal((byte) -29) && file.isDirectory()?true:(!this.owner.isModal((byte) -75)?true:false);
   }

   public boolean acceptItem(File file) {
      return this.owner.isModal((byte) 0) && file.isDirectory()?true:(!this.owner.isModal((byte) -40)?true:false);
   }

   @Override
   public boolean accept(File file) {
      try {
         // Same rule as acceptFolder. A RuntimeException from isModal or isDirectory is rethrown
         // wrapped with this method's tag.
         return this.owner.isModal((byte) -57) && file.isDirectory()?true:(!this.owner.isModal((byte) -92)?true:false);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akp.accept(" + ')');
      }
   }

   public String getMimeType() {
      return null;
   }

   static final void pushOptionalValue(ScriptState state, int ignored) {
      try {
         // Pushes 0 when there is no clan member list, otherwise the member count. The stack
         // pointer is adjusted before the write.
         if(ClanMemberList.members != null) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ClanChat.memberCount * 945743223;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akp.xq(" + ')');
      }
   }
}
