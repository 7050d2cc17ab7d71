/*
 * Bit-field entry that points at a mesh slot by index, holds a strip flag and adds itself to the
 * shared BitSource's refCount. combine copies that slot's values into the source, and
 * mergeOperands packs the flag and index into a bitmask operand.
 */
package com.google.code.ai.speech.client.code.render;

class MeshReference extends BitField {

	int stripFlag;
	int meshIndex;

	final BitSource reference;

	MeshReference(final BitSource reference, final int stripFlag, final int meshIndex) {
		this.reference = reference;
		this.stripFlag = stripFlag;
		this.meshIndex = meshIndex;
		reference.refCount++;
	}

	@Override
	void combine(final BitSource parent, final BitOperand child) {
		final OrderSlot meshSlot = reference.node.slotAt(meshIndex);

		reference.slotValues[0] = meshSlot.valueA;
		reference.slotValues[1] = meshSlot.valueB;
		reference.slotValues[2] = meshSlot.valueC;

		// Extras are copied only from a present tree, and only while the source is unlocked and
		// not both dirty and ready.
		if ((meshSlot.tree != null) && !reference.locked && (!reference.dirty || !reference.ready)) {
			reference.slotExtras[0] = meshSlot.tree.extra0;
			reference.slotExtras[1] = meshSlot.tree.extra1;
			reference.slotExtras[2] = meshSlot.tree.extra2;
			reference.slotExtras[3] = meshSlot.tree.extra3;
		}

		// Mirror sources are copied only while the source is clean and not both locked and sealed.
		if ((meshSlot.mirror != null) && !reference.dirty && (!reference.locked || !reference.sealed)) {
			reference.mirrorA = meshSlot.mirror.srcA;
			reference.mirrorB = meshSlot.mirror.srcB;
			reference.mirrorC = meshSlot.mirror.srcC;
			reference.mirrorD = meshSlot.mirror.srcD;
			reference.mirrorE = meshSlot.mirror.srcE;
		}
	}

	@Override
	void mergeOperands(final BitOperand operand, final BitMaskOperand bitmaskOperand) {
		// 8-bit header: marker bit, 4-bit mesh index and the upper strip flag bits; low strip bit follows
		bitmaskOperand.writeBits((32 | (stripFlag >> 1) | ((meshIndex & 15) << 1)), 8, (stripFlag & 1), 1);
	}

	@Override
	public String toString() {
		return "meshReference: stripFlag " + stripFlag + " meshIndex " + meshIndex;
	}
}
