/*
 * Checked exception with an empty message that carries the IndexFile given to its constructor in a
 * final field.
 */
package unnamed;

public class LoadFailure extends Exception
{

    static int sharedCounter;
    final IndexFile indexFile;


    LoadFailure(IndexFile indexFile, int dummy1, int dummy2)
    {
        super("");

        try
        {
            this.indexFile = indexFile;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akx.<init>(" + ')');
        }
    }
}
