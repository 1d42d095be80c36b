// Stand-in for Bukkit's Block: a placed block and its state, such as a sign.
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
