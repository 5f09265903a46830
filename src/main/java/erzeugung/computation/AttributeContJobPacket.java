/*
 * Pairs one user group's computed rows with its target file name; both references are set once and
 * never changed.
 */
package erzeugung.computation;

import pribeVan.AttributeContainer;

/**
 * A finished result of one user group: its rows and the name of the file it is written to.
 */
public class AttributeContJobPacket {

	private final AttributeContainer container;
	private final String name;

	public AttributeContJobPacket(AttributeContainer container, String name) {
		this.container = container;
		this.name = name;
	}

	public AttributeContainer getContainer() {
		return container;
	}

	public String getName() {
		return name;
	}
}
