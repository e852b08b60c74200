/*
 * Exposes a fixed array of ByteStrings as a random-access list, alongside an int trie kept for
 * matching. get and getSize read the array directly.
 */
package k9;

import java.util.RandomAccess;

public final class ByteStringOptions extends n8.e implements RandomAccess {
   public final ByteString[] byteStrings;
   public final int[] trie;

   public ByteStringOptions(ByteString[] byteStrings, int[] trie) {
      super(0);
      this.byteStrings = byteStrings;
      this.trie = trie;
   }

   @Override
   public final boolean contains(Object element) {
      // An argument that is not a ByteString gives false here, and -1 from indexOf and
      // lastIndexOf, before the superclass search is reached.
      if(!(element instanceof ByteString)) {
         return false;
      }

      return super.contains((ByteString)element);
   }

   @Override
   public final Object get(int index) {
      return this.byteStrings[index];
   }

   @Override
   public final int getSize() {
      return this.byteStrings.length;
   }

   @Override
   public final int indexOf(Object element) {
      if(!(element instanceof ByteString)) {
         return -1;
      }

      return super.indexOf((ByteString)element);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if(!(element instanceof ByteString)) {
         return -1;
      }

      return super.lastIndexOf((ByteString)element);
   }
}
