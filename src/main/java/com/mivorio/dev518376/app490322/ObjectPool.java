/*
 * Keeps a reusable array of objects addressed by index, creating them through create() and passing
 * displaced ones to recycle(). ensureCapacity sizes the array from an element count and a logical
 * size. When the size fits, each index has its own slot. When the size exceeds the array, indices
 * wrap modulo its length and positions records which index each slot currently serves. get
 * reserves capacity first, then fills or reuses the slot for an index and returns its object.
 */
package com.mivorio.dev518376.app490322;

import java.util.Arrays;

public abstract class ObjectPool<E> {
	/**
	 * Logical element count, taken from the last ensureCapacity call.
	 */
	private int size;
	private int growthStep;
	private int minSize;
	private E[] elements;
	/**
	 * Holds the index each slot serves, or -1 for none; it is null while every index has its own
	 * slot.
	 */
	private int[] positions;

	/**
	 * growthStep is the step by which the array grows, minSize the size up to which every index
	 * gets its own slot.
	 */
	protected ObjectPool(int growthStep, int minSize) {
		this.growthStep = growthStep;
		this.minSize = minSize;
	}

	protected abstract E create();
	protected abstract void recycle(E item);
	protected abstract E[] newArray(int length);

	public final void ensureCapacity(int elementCount, int size) {
		if(this.elements != null && elementCount > this.elements.length) {
			int step = this.growthStep;
			// Rounds up past the next multiple of growthStep: with a step of 10, a request for 25
			// gives 30 and a request for 30 gives 40.
			elementCount = step*(elementCount/step + 1);

			int i;
			E child;
			if(this.positions != null) {
				if(this.elements == null || this.elements.length < this.positions.length) {
					throw new IllegalStateException("positions.length > elements.length");
				}

				E[] newElements = this.newArray(elementCount);
				int[] newPositions = new int[elementCount];
				Arrays.fill(newPositions, -1);

				// Slots are redistributed into the larger array by their recorded index; an object
				// in a slot marked -1 is recycled rather than carried over.
				for(i = 0; i < this.positions.length; ++i) {
					int pos = this.positions[i];
					if(pos != -1) {
						int index = pos%elementCount;
						newElements[index] = elements[i];
						newPositions[index] = pos;
					} else {
						child = this.elements[i];
						if(child != null) {
							this.recycle(child);
						}
					}
				}

				this.elements = newElements;
				this.positions = newPositions;
			} else if(this.elements != null) {
				E[] newElements = this.newArray(elementCount);
				System.arraycopy(this.elements, 0, newElements, 0, this.elements.length);
				this.elements = newElements;
			}
		}

		if(this.elements == null) {
			// First allocation gives one slot per index when size is at most the larger of
			// elementCount and minSize; otherwise it makes a wrapping array at least growthStep
			// long.
			if(size <= Math.max(elementCount, this.minSize)) {
				this.elements = this.newArray(Math.max(size, elementCount));
				this.positions = null;
			} else {
				elementCount = Math.max(elementCount, this.growthStep);
				this.elements = this.newArray(elementCount);
				this.positions = new int[elementCount];
				Arrays.fill(this.positions, -1);
			}
		}

		this.size = size;
	}

	public final E get(int index) {
		this.ensureCapacity(this.elements != null?this.elements.length:this.growthStep, this.size);
		if(this.elements != null) {
			E item;
			if(this.elements.length >= this.size) {
				item = this.elements[index];
				if(item == null) {
					this.elements[index] = this.create();
				}

				return this.elements[index];
			}

			// Index 13 in a 10-slot array lands in slot 3. The object already there is recycled
			// unless positions shows it already serves index 13.
			int slot = index%this.elements.length;
			item = this.elements[slot];
			if(item != null) {
				if(this.positions == null || this.positions[slot] != index) {
					this.recycle(item);
				}
			} else {
				this.elements[slot] = this.create();
			}

			if(this.positions != null) {
				this.positions[slot] = index;
			}
			return this.elements[slot];
		}

		return null;
	}
}
