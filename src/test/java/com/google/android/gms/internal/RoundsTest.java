/*
 * Checks that ten state transforms work bit by bit, with each bit position of every field
 * depending only on that same position in the input fields. It fills two states with random longs
 * and builds a third that takes bits from the first where a random mask is 1 and from the second
 * elsewhere. It runs each transform on all three states and requires the third to remain that same
 * mix after every step.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Random;
import org.junit.Test;

public class RoundsTest {

    /**
     * All ten transforms wrap the same state object, so running them in index order applies them
     * one after another to it.
     */
    private static Transform[] rounds(CipherState s) {
        return new Transform[] {new BitsliceCipherRound(s), new BitsliceRounds(s), new BitslicedTransform(s),
                new BlockMixer(s), new CipherStateTransform(s), new Permutation(s), new RoundFunction(s),
                new StateTransform(s), new StateTransformer(s), new MixingRound(s)};
    }

    /** Each bit lane is its own circuit: a state mixing two states' bits gives the same mix of their results. */
    @Test
    public void eachBitPositionIsComputedOnItsOwn() throws Exception {
        // The fixed seed gives every run the same states and mask.
        Random random = new Random(7);
        Field[] fields = CipherState.class.getDeclaredFields();
        CipherState a = new CipherState(), b = new CipherState(), mixed = new CipherState();
        long mask = random.nextLong();
        for (Field f : fields) {
            long x = random.nextLong(), y = random.nextLong();
            f.setLong(a, x);
            f.setLong(b, y);
            f.setLong(mixed, (x & mask) | (y & ~mask));
        }
        long x0 = fields[0].getLong(a);
        Transform[] ra = rounds(a), rb = rounds(b), rm = rounds(mixed);
        for (int i = 0; i < ra.length; i++) {
            ra[i].transform(null, null);
            rb[i].transform(null, null);
            rm[i].transform(null, null);
            for (Field f : fields) {
                long want = (f.getLong(a) & mask) | (f.getLong(b) & ~mask);
                assertEquals(ra[i].getClass().getSimpleName() + "." + f.getName(), want, f.getLong(mixed));
            }
        }
        // If the transforms left the state unchanged, the mix check would pass trivially, so the
        // first field of a must have changed.
        assertNotEquals(x0, fields[0].getLong(a));
    }
}
