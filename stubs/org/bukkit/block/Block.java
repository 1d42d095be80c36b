// Stand-in for Bukkit's Block: a block and its state.
package org.bukkit.block;

public class Block {
	final Object state;

	public Block(Object state) {
		this.state = state;
	}

	public Object getState() {
		return state;
	}
}
