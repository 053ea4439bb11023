/*
 * Three ways to fetch a Projectile2: by id, key pair or index.
 */
package unnamed;

public interface ProjectileSource {
    Projectile2 lookupById(int id);

    Projectile2 lookupByKey(int key1, int key2);

    Projectile2 lookupByIndex(int index);
}
