package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PersistentList<E> implements Iterable<E> {
	private static final PersistentList<Object> EMPTY = new PersistentList<>();
	public static class ConsIterator<E> implements Iterator<E> {
		private PersistentList<E> cursor;
		public ConsIterator(PersistentList<E> list) { cursor = list; }

		@Override
		public boolean hasNext() {
			return PersistentList.sizeOf(cursor) > 0;
		}

		@Override
		public E next() {
			PersistentList<E> curr = cursor;
			E value = curr.head;
			cursor = curr.tail;
			return value;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
	private final int size;
	public final E head;

	public final PersistentList<E> tail;

	private PersistentList() {
		size=0;
		head = null;
		tail = null;
	}
	/**
	 * @param index Index of a list
	 * @return Sublist that is starting with the desired index
	 */
	private PersistentList<E> nodeAt(int index) {
		if(index<0||index>size){throw new IndexOutOfBoundsException();}
		if(index==0){return this;}
		return tail.nodeAt(index-1);
	}
	/**
	 * @param index Index of a list:
	 * @return Iterator of the sublist that is starting at the desired index
	 */
	private Iterator<E> iteratorFrom(int index) {
		return new ConsIterator<>(nodeAt(index));
	}
	/**
	 * Returns the shared empty list
	 * */
	@SuppressWarnings("unchecked")
	public static<E> PersistentList<E> empty(){return (PersistentList<E>) EMPTY;}

	public static  int sizeOf(PersistentList cons) {return cons.size;}

	// Returns a list without the first element equal to o, or this list if there is none
	private PersistentList<E> remove3(Object o) {
		if(this.size==0){return this;}
		if(this.head.equals(o)) {
			return this.tail;
		} else {
			PersistentList<E> ot = this.tail.remove3(o);
			if(ot==this.tail){return this;}
			return new PersistentList<>(this.head, ot);
		}
	}

	public E get(int index) {
		if(index<0||index>=size){throw new IndexOutOfBoundsException();}
		try {return iteratorFrom(index).next();}
		catch(NoSuchElementException ex) {throw new IndexOutOfBoundsException("Index: "+index);}
	}

	@Override
	public Iterator<E> iterator() {return iteratorFrom(0);}


	public int size() {return size;}


	public PersistentList<E> removeAt(int index) {
		return remove3(get(index));
	}

	/**
	 * Creates a new list with the given item in front of this list
	 */
	public PersistentList<E> prepend(E head) {return new PersistentList<E>(head,this);}

	private PersistentList(E head, PersistentList<E> tail) {
		this.head=head;
		this.tail=tail;
		this.size=tail.size+1;
	}
}
