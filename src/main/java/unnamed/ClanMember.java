package unnamed;

/**
 * One member of the clan channel's member list (ClanMemberList.members). normalizedName is the
 * display name in the form the list is sorted by; world is stored multiplied by 917765435.
 */
public class ClanMember {

   String name;
   String displayName;
   String normalizedName;
   /**
    * Holds world * 917765435; decode it before showing or comparing a world.
    */
   int world;
   byte rank;
   String worldName;
}
