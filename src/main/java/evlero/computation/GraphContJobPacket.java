/*
 * Carries one immutable result to the writer thread: a GraphContainer and the name of the file it
 * goes to.
 */
package evlero.computation;

import pribeVan.GraphContainer;

/**
 * One result for the writer thread: the result matrix of a user group and Vsys pair, or null if
 * no matching skim could be read, and the name of its file.
 */
public class GraphContJobPacket {

	/**
	 * null when no matching skim could be read, so the consumer must check it before use.
	 */
	private final GraphContainer container;
	private final String name;

	public GraphContJobPacket(GraphContainer container, String name) {
		this.container = container;
		this.name = name;
	}

	public GraphContainer getContainer() {
		return container;
	}

	public String getName() {
		return name;
	}
}
