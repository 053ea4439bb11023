package unnamed;

/**
 * One entry of the ignore list (client.ignores), filled from the ignore list packet.
 */
public class Ignore {

   String name;
   String previousName;
   String note;
   boolean isNew;
}
