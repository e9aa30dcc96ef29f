/*
 * Checks DeviceData.compare on entries that differ only by type and name: true when the argument
 * sorts after the receiver, false when before, null when both match.
 */
package alsator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceDataTest
{
    private static DeviceData var(String type, String name)
    {
        // The last three arguments are the same for every entry, so only type and name vary
        // between compared entries.
        return new DeviceData(type, name, "1", 0, "");
    }

    @Test
    public void compareOrdersByTypeThenName()
    {
        DeviceData intB = var("int", "b");
        assertTrue(intB.compare(var("int", "c")));
        assertFalse(intB.compare(var("int", "a")));
        // Type decides before name: long a sorts after int b even though a precedes b.
        assertTrue(intB.compare(var("long", "a")));
        assertFalse(intB.compare(var("double", "z")));
        assertNull(intB.compare(var("int", "b")));
    }
}
