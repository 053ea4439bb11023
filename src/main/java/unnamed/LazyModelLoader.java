/*
 * Builds a six-face TextureCube for one model id on the first successful request and caches it on
 * the instance. The definition's first six valueArray entries name the faces. All six must be
 * non-negative and pass canPlaceAt before any face data is fetched, and each fetched face must
 * hold exactly side × side ints, where side is the scaled def.counter. Any failed step returns
 * null without caching, so a later call tries again. getLayerA, getLayerB and getLayerC run the
 * same steps and return the same cached cube once one is built.
 */
package unnamed;

public class LazyModelLoader extends AbstractLayerSet
{

    TextureCube cachedModel;
    final GlContext owner;
    final int modelId;
    /**
     * Scratch arrays shared by every instance and overwritten on each build attempt; faceData
     * still holds the last fetched faces after a method returns.
     */
    static final int[] faceIndices = new int[6];
    static final int[][] faceData = new int[6][];


    LazyModelLoader(GlContext owner, int modelId)
    {
        this.owner = owner;
        this.modelId = modelId;
    }


    @Override
    TextureCube getLayerB()
    {
        if (this.cachedModel == null)
        {
            CollisionMap3 map = this.owner.collisionMap;
            // A missing definition or valueArray gives null; a valueArray with fewer than six
            // entries throws ArrayIndexOutOfBoundsException in the copy below.
            GameConstants def = this.owner.definitions.getEntry(this.modelId, -1058388238);
            if (def == null)
            {
                return null;
            } else if (def.valueArray == null)
            {
                return null;
            } else
            {
                faceIndices[0] = def.valueArray[0];
                faceIndices[1] = def.valueArray[1];
                faceIndices[2] = def.valueArray[2];
                faceIndices[3] = def.valueArray[3];
                faceIndices[4] = def.valueArray[4];
                faceIndices[5] = def.valueArray[5];

                for (int i = 0; i < 6; ++i)
                {
                    // The sign check and the canPlaceAt test run for all six faces first, so no
                    // face data is fetched unless every face passes both.
                    if (faceIndices[i] < 0)
                    {
                        return null;
                    }

                    if (!map.canPlaceAt(faceIndices[i], LayerType.FIXED, 1.0F, def.counter * -1183005005, def.counter * -1183005005, false, (byte) 10))
                    {
                        return null;
                    }
                }

                for (int i = 0; i < 6; ++i)
                {
                    faceData[i] = map.getIntRowShort(faceIndices[i], 1.0F, def.counter * -1183005005, def.counter * -1183005005, false, (short) -14114);
                    // Example: with a side of 64 every face must hold exactly 4096 ints; a null
                    // row or a row of any other length aborts the whole cube.
                    if (faceData[i] == null || faceData[i].length != def.counter * -1183005005 * (def.counter * -1183005005))
                    {
                        return null;
                    }
                }

                // The cube is created only here, so cachedModel stays null after any failure; a
                // nonzero mask becomes true in the flag argument.
                this.cachedModel = new TextureCube(this.owner, PixelFormat.NONE_TYPE, TextureSize.DEFAULT, def.counter * -1183005005, def.mask != 0, faceData);
            }
        }

        return this.cachedModel;
    }


    /**
     * Same steps as getLayerB; a cube built by any of the three getters is returned by all of
     * them.
     */
    @Override
    TextureCube getLayerC()
    {
        if (this.cachedModel == null)
        {
            CollisionMap3 map = this.owner.collisionMap;
            GameConstants def = this.owner.definitions.getEntry(this.modelId, 636064581);
            if (def == null)
            {
                return null;
            } else if (def.valueArray == null)
            {
                return null;
            } else
            {
                faceIndices[0] = def.valueArray[0];
                faceIndices[1] = def.valueArray[1];
                faceIndices[2] = def.valueArray[2];
                faceIndices[3] = def.valueArray[3];
                faceIndices[4] = def.valueArray[4];
                faceIndices[5] = def.valueArray[5];

                for (int i = 0; i < 6; ++i)
                {
                    if (faceIndices[i] < 0)
                    {
                        return null;
                    }

                    if (!map.canPlaceAt(faceIndices[i], LayerType.FIXED, 1.0F, def.counter * -1183005005, def.counter * -1183005005, false, (byte) 10))
                    {
                        return null;
                    }
                }

                for (int i = 0; i < 6; ++i)
                {
                    faceData[i] = map.getIntRowShort(faceIndices[i], 1.0F, def.counter * -1183005005, def.counter * -1183005005, false, (short) 17786);
                    if (faceData[i] == null || faceData[i].length != def.counter * -1183005005 * (def.counter * -1183005005))
                    {
                        return null;
                    }
                }

                this.cachedModel = new TextureCube(this.owner, PixelFormat.NONE_TYPE, TextureSize.DEFAULT, def.counter * -1183005005, def.mask != 0, faceData);
            }
        }

        return this.cachedModel;
    }


    /**
     * Same steps as getLayerB and getLayerC, sharing the one cachedModel.
     */
    @Override
    TextureCube getLayerA()
    {
        if (this.cachedModel == null)
        {
            CollisionMap3 map = this.owner.collisionMap;
            GameConstants def = this.owner.definitions.getEntry(this.modelId, -1033261657);
            if (def == null)
            {
                return null;
            } else if (def.valueArray == null)
            {
                return null;
            } else
            {
                faceIndices[0] = def.valueArray[0];
                faceIndices[1] = def.valueArray[1];
                faceIndices[2] = def.valueArray[2];
                faceIndices[3] = def.valueArray[3];
                faceIndices[4] = def.valueArray[4];
                faceIndices[5] = def.valueArray[5];

                for (int i = 0; i < 6; ++i)
                {
                    if (faceIndices[i] < 0)
                    {
                        return null;
                    }

                    if (!map.canPlaceAt(faceIndices[i], LayerType.FIXED, 1.0F, def.counter * -1183005005, def.counter * -1183005005, false, (byte) 10))
                    {
                        return null;
                    }
                }

                for (int i = 0; i < 6; ++i)
                {
                    faceData[i] = map.getIntRowShort(faceIndices[i], 1.0F, def.counter * -1183005005, def.counter * -1183005005, false, (short) -12439);
                    if (faceData[i] == null || faceData[i].length != def.counter * -1183005005 * (def.counter * -1183005005))
                    {
                        return null;
                    }
                }

                this.cachedModel = new TextureCube(this.owner, PixelFormat.NONE_TYPE, TextureSize.DEFAULT, def.counter * -1183005005, def.mask != 0, faceData);
            }
        }

        return this.cachedModel;
    }
}
