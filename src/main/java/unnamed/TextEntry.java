/*
 * Named resource subtype whose constructor only passes its name upward.
 */
package unnamed;

public class TextEntry extends NamedResource
{
   TextEntry(String name)
   {
      super(name);
   }
}
