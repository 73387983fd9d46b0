/*
 * A plain JUnit test with no Android runtime, since it compares only resource ids. getIcon maps
 * positions into ICON_RESOURCE. Positions 0 and 1 answer INVALID_RESOURCE, and so do positions
 * past the last entry, 30. getRandom draws only from positions 2 to 30.
 */
package com.solvonex.apps.photo.decorator.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvonex.apps.photo.decorator.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DecoratorResourceTest {

	@Test
	public void iconsSkipEraserAndShuffleAndStopAtTheEnd() {
		DecoratorResource resource = new DecoratorResource();
		// The first two slots, eraser and shuffle per the test name, are not drawable decorations.
		assertEquals(DecoratorResource.INVALID_RESOURCE, resource.getIcon(0));
		assertEquals(DecoratorResource.INVALID_RESOURCE, resource.getIcon(1));
		assertEquals(R.drawable.decorator_21, resource.getIcon(2));
		assertEquals(R.drawable.decorator_20, resource.getIcon(30));
		assertEquals(DecoratorResource.INVALID_RESOURCE, resource.getIcon(31));
	}

	@Test
	public void randomPicksEveryDecorationAndNothingElse() {
		DecoratorResource resource = new DecoratorResource();
		Set<Integer> seen = new HashSet<Integer>();
		// With 29 equally likely icons, the chance of missing a given one in 2000 draws is
		// (28/29)^2000, which is negligible.
		for (int i = 0; i < 2000; i++) {
			seen.add(resource.getRandom());
		}
		int[] decorations = Arrays.copyOfRange(DecoratorResource.ICON_RESOURCE, 2, 31);
		// copyOfRange(2, 31) takes 29 entries. Seeing exactly 29 distinct values, all from that
		// range, shows nothing else is ever drawn.
		assertEquals(29, seen.size());
		for (int icon : decorations) {
			assertTrue(seen.contains(icon));
		}
	}
}
