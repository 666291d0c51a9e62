package BrireTix;

import javax.microedition.rms.RecordStore;

/**
 * The saved game in one record store: record 1 the unlocked level, record 2 the last level played,
 * record 3 the best score, each a decimal string. The store is opened and closed by every call, so
 * it is never left open.
 */
final class SaveData {
   static final String STORE_NAME = "BrireTix";

   /**
    * Returns 0 when the store cannot be opened, which the GameScreen takes as a first run.
    */
   final int getRecordCount() {
      try {
         RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
         int count = store.getNumRecords();
         store.closeRecordStore();
         return count;
      } catch (Exception e) {
         return 0;
      }
   }

   final void saveUnlockedLevel(String level) {
      this.save(1, level);
   }

   final void saveLevel(String level) {
      this.save(2, level);
   }

   final void saveScore(String score) {
      this.save(3, score);
   }

   final int loadUnlockedLevel() {
      return this.load(1);
   }

   final int loadLevel() {
      return this.load(2);
   }

   final int loadScore() {
      return this.load(3);
   }

   /**
    * Adds the record while the store holds fewer than recordId records, so the first run's saves in
    * the order 1, 2, 3 get those ids; after that it overwrites. Any failure is discarded.
    */
   private void save(int recordId, String value) {
      try {
         RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
         byte[] data = value.getBytes();
         if(store.getNumRecords() < recordId) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(recordId, data, 0, data.length);
         }

         store.closeRecordStore();
      } catch (Exception e) {
      }
   }

   /**
    * Returns 0 for a record that is missing or cannot be read.
    */
   private int load(int recordId) {
      try {
         RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
         try {
            return Integer.parseInt(new String(store.getRecord(recordId)));
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception e) {
         return 0;
      }
   }
}
