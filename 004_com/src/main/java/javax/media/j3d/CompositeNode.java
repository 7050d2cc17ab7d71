package javax.media.j3d;

/**
 * Composite node that passes lifecycle calls on to each child and reports upward only once every
 * child has reported.
 */
public final class CompositeNode extends Um6NvYTMD2T0JxwpQ6pIUOWQlsc9MWH2QY2C9lyLHauUrUVF5Q2rYw17ZgHwXDzORxo12LsItxjSmgzD {


   LQ3QxIzKTxKCl2RPb9waZYRF2OhVMqlYanMvwy1aI9WqGT3HNk5b5J0g4Rq4Cm2sCHWWsNLGSI1jmnE9[] children;
   // One flag per child, set once that child has reported back.
   boolean[] childDone;


   /**
    * Copies the references into a fresh array of the same length, so later reassignment of the
    * caller's slots does not change this node. The done flags start false by Java default.
    */
   public CompositeNode(LQ3QxIzKTxKCl2RPb9waZYRF2OhVMqlYanMvwy1aI9WqGT3HNk5b5J0g4Rq4Cm2sCHWWsNLGSI1jmnE9[] children) {
      this.children = new LQ3QxIzKTxKCl2RPb9waZYRF2OhVMqlYanMvwy1aI9WqGT3HNk5b5J0g4Rq4Cm2sCHWWsNLGSI1jmnE9[children.length];
      this.childDone = new boolean[children.length];

      for (int index = 0; index < children.length; ++index) {
         this.children[index] = children[index];
      }

   }

   // Marks the child as done; once all children are done, reports upward.
   @Override
   void H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(int childIndex, Boolean value) {
      // A repeat report from the same child just sets true again. Once all flags are true, every
      // further report is forwarded upward again until the next start clears the flags.
      this.childDone[childIndex] = true;

      for (int index = 0; index < this.childDone.length; ++index) {
         if (!this.childDone[index]) {
            return;
         }
      }

      // The value sent up is the one from the child whose report completed the set. Values from
      // earlier children are not combined. Without that link, the report goes to the inherited
      // version.
      if (this.ar7aVAhfknFiqPPS1K4yMipESmTpK3N19kIJz19kID3lURRxlLRkN11Lk3gC96yPzl4ir9oF10YZ9rHw == null) {
         super.H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(this.id, value);
      } else {
         this.ar7aVAhfknFiqPPS1K4yMipESmTpK3N19kIJz19kID3lURRxlLRkN11Lk3gC96yPzl4ir9oF10YZ9rHw.H780exMlEvbPXfbuHpM7SlmV1QvT2NhLXEFMrLQx1TkFKDWuSpIDTCTqsee8DmU7BBp8GlOBysT3U6Rz(this.id, value);
      }

   }

   @Override
   void J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(Um6NvYTMD2T0JxwpQ6pIUOWQlsc9MWH2QY2C9lyLHauUrUVF5Q2rYw17ZgHwXDzORxo12LsItxjSmgzD parent, int index, gFx40X1vfxmPj7TImHDETl6bajxUeNnWZRUZVlxT2PsnHian90VO6RWE9FLg5XNX0hEe01U14OeZAw9K context) {
      // The parent is set up first. Each child then gets its own slot index, so its report lands
      // on the matching done flag.
      super.J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(parent, index, context);

      for (int childIndex = 0; childIndex < this.children.length; ++childIndex) {
         if (this.children[childIndex] != null) {
            this.children[childIndex].J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(this, childIndex, context);
         }
      }

   }

   @Override
   void J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(KAyQcOXpZ8CIsHssabO4xN4ho6t7Je5ujyJsXahuFsTsZe8mLc9WvSnBGQlft8oOejCUgZD8BsufnzN context) {
      // Every flag is cleared before any child's call, so a report made during a call counts and
      // a flag left from the last round does not; an empty slot never reports and counts as done.
      for (int index = 0; index < this.children.length; ++index) {
         this.childDone[index] = this.children[index] == null;
      }

      for (int index = 0; index < this.children.length; ++index) {
         if (this.children[index] != null) {
            this.children[index].J4z5JS6342KWCp1AGvOKQOlC13YT4eq1h5kseywKnWUS5qMB36sL6Pi47AGQ1a62voczSc7zpzMoWl5J(context);
         }
      }

   }

   @Override
   void B3sASJJ4pFX923kZIoaH3f5JZBsjkWVbfmctF9GnUv8wMVo3fmVum9ei3NIxhtI5Dv5WcN07xnv0ZGoS() {
      // The inherited step runs before the children, so this node is handled ahead of its subtree
      // here and at line 76.
      super.B3sASJJ4pFX923kZIoaH3f5JZBsjkWVbfmctF9GnUv8wMVo3fmVum9ei3NIxhtI5Dv5WcN07xnv0ZGoS();

      for (int index = 0; index < this.children.length; ++index) {
         if (this.children[index] != null) {
            this.children[index].B3sASJJ4pFX923kZIoaH3f5JZBsjkWVbfmctF9GnUv8wMVo3fmVum9ei3NIxhtI5Dv5WcN07xnv0ZGoS();
         }
      }

   }

   @Override
   void HNLNKWW7cYiANuWJwX3TS9MOiCHvTx6cUK98fxzUQ0DsTH4pj4egw6GREixZVCWISDLJF60iDm76iaDe() {
      super.HNLNKWW7cYiANuWJwX3TS9MOiCHvTx6cUK98fxzUQ0DsTH4pj4egw6GREixZVCWISDLJF60iDm76iaDe();

      for (int index = 0; index < this.children.length; ++index) {
         if (this.children[index] != null) {
            this.children[index].HNLNKWW7cYiANuWJwX3TS9MOiCHvTx6cUK98fxzUQ0DsTH4pj4egw6GREixZVCWISDLJF60iDm76iaDe();
         }
      }

   }
}
