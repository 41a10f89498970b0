/*
 * Reflects over each nested class of R and asserts that every field id has top byte 0x7f, that
 * each class has one type byte no other class shares, and that no id repeats.
 */
package com.sellerex.books23113;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepPackageAndOneTypeBytePerClass() throws IllegalAccessException {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 hold the type byte, so 0x7f020001 gives 0x02.
                int idTypeByte = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = idTypeByte;
                    // Only the first field of each class records its byte, so a later class
                    // reusing that byte fails here.
                    assertTrue(name + " shares a type byte", typeBytes.add(typeByte));
                }
                assertEquals(name, (int) typeByte, idTypeByte);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Keeps the test from passing when R declares no fields.
        assertTrue("no ids read", !ids.isEmpty());
    }
}
