/*
 * Checks by reflection that each public field of Styles holds a resource id whose entry name is
 * the field's name with underscores turned into dots. For example, a field A_B must name the style
 * A.B.
 */
package com.selreno.textart.textonphoto;

import static org.junit.Assert.assertEquals;

import com.Styles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StylesTest {

    @Test
    public void constantsNameTheirStylesInTheBuiltResources() throws Exception {
        for (Field field : Styles.class.getFields()) {
            assertEquals(field.getName().replace('_', '.'),
                    RuntimeEnvironment.getApplication().getResources().getResourceEntryName(field.getInt(null)));
        }
    }
}
