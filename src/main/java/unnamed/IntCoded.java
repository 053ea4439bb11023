/*
 * Contract for values identified by an int id; EnumUtil's lookups call only getId.
 */
package unnamed;

public interface IntCoded {

    public int getId(int dummy);

    public int getOrdinal();
    
    public int getCount();
    
    public int getDepth();
    
    public int getWidth();
    
    public int getHeight();
    
}
