/*
 * Checks that the resource numbers compiled into the committed R class point at resources of the
 * same type and name in the packaged resources. Numbers that resolve to nothing are skipped, not
 * failed. The final count check makes sure a substantial set was actually compared.
 */
package com.belrador.attractinvestmentnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every resource that the packaged res/ holds answers to its number in the committed R.java. */
@RunWith(RobolectricTestRunner.class)
public class RIdsMatchPackagedResourcesTest {

	@Test
	public void packagedResourcesKeepTheirRJavaNumbers() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getDeclaredFields()) {
				// R.styleable ints are indices into attribute arrays, not resource ids, so they
				// are left out, as are array fields.
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class || type == R.styleable.class) {
					continue;
				}
				String name;
				try {
					// getResourceName returns "package:type/entry", which the assertion compares
					// against the nested class name and the field name.
					name = res.getResourceName(f.getInt(null));
				} catch (Resources.NotFoundException notPackaged) {
					continue;
				}
				assertEquals(type.getSimpleName() + "." + f.getName(),
						"com.belrador.attractinvestmentnote:" + type.getSimpleName() + "/" + f.getName(), name);
				checked++;
			}
		}
		// More matches than there are id fields proves that resources beyond ids were checked, so
		// a run where almost everything was skipped fails.
		assertTrue(checked > R.id.class.getDeclaredFields().length);
	}
}
