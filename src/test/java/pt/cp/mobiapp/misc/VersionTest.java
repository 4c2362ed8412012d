/*
 * Checks Version's order: versions compare part by part as numbers, trailing zero parts make no
 * difference, and text that does not parse has a null value and sorts before any real version.
 */
package pt.cp.mobiapp.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The version order that the forced-update check (S11) rests on. */
public class VersionTest {

    @Test
    public void S11_versionsCompareNumberByNumber() {
        // This is less because 3 < 10 as numbers, though "3" sorts after "10" as text.
        assertTrue(new Version("1.0.3.36").compareTo(new Version("1.0.10")) < 0);
        assertTrue(new Version("1.0.3.36").compareTo(new Version("1.0.3.30")) > 0);
        assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0.0")));
    }

    @Test
    public void S11_textThatIsNoVersionHasNoValueAndComesFirst() {
        assertNull(new Version("1.0.a").get());
        assertNull(new Version("").get());
        assertTrue(new Version("x").compareTo(new Version("0.0.1")) < 0);
    }
}
