/*
 * Read-only character iterator over a CharCursor that reads the lastChar of the superclass's
 * current() or last() entry, boxing it for next and previous; every mutating method throws.
 */
package com.google.code.ai.speech.client.code.render;

final class CharCursorIterator extends AbstractCharCursor
	implements BidirectionalCharIterator {

	final CharCursor cursor;

	public CharCursorIterator(final CharCursor cursor) {
		super(cursor);
		this.cursor = cursor;
	}

	public CharCursorIterator(final CharCursor cursor, final char stringIndex) {
		super(cursor, stringIndex);
		this.cursor = cursor;
	}

	@Override
	public char currentChar() {
		return current().lastChar;
	}

	@Override
	public char lastChar() {
		return last().lastChar;
	}

	@Override
	public void addChar(final char cChar) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setChar(final char cChar) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Character next() {
		return Character.valueOf(current().lastChar);
	}

	/**
	 * Reads last(), not current(), so it returns the same char as lastChar(), boxed.
	 */
	public Character currentCharacter() {
		return Character.valueOf(last().lastChar);
	}

	public void setCharacter(final Character character) {
		throw new UnsupportedOperationException();
	}

	public void addCharacter(final Character character) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The cast runs first, so a non-Character argument raises ClassCastException; any other
	 * argument reaches addCharacter, which throws UnsupportedOperationException.
	 */
	@Override
	public void add(final Object object) {
		addCharacter((Character) object);

	}

	@Override
	public void set(final Object object) {
		setCharacter((Character) object);

	}

	@Override
	public Object previous() {
		return currentCharacter();
	}

}
