/*
 * Exercises the db ORM end to end: the annotation on CarTable names the table and the fields that
 * queries, updates, deletes and insert checks match on, Garage hands the table to SQLite, and the
 * tests go through insert, upsert, queries, update, delete and a version bump.
 */
package com.fenrilio.helper.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.entity.AppEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The db ORM as a caller uses it: a database of the cars a member keeps, keyed by plate. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteTest {

    public static class Car extends AppEntity {
        public String plate;
        public String brand;
        public int seats;
        public boolean electric;

        public Car() {
        }

        Car(String plate, String brand, int seats, boolean electric) {
            this.plate = plate;
            this.brand = brand;
            this.seats = seats;
            this.electric = electric;
        }
    }

    /**
     * queryBy takes values in query_field order, brand then seats, with null leaving a field out;
     * updates, deletes and the duplicate check on insert match by plate.
     */
    @SQLiteTableInit(name = "car", query_field = {"brand", "seats"}, update_field = {"plate"},
            delete_field = {"plate"}, insert_filter = {"plate"})
    public static class CarTable extends SQLiteTable<Car> {
    }

    /** Tables are handed over while SQLite's constructor runs, so they live in static fields. */
    static final CarTable CARS = new CarTable();

    @SQLiteInit(name = "garage.db", version = 1)
    static class Garage extends SQLite {
        @Override
        protected SQLiteTable[] createSQLiteTables() {
            return new SQLiteTable[]{CARS};
        }
    }

    @Test
    public void createInsertUpsertQueryUpdateDelete() {
        // Creating Garage is what hands CARS to the database, so it comes before any table call.
        new Garage();
        CARS.insert(new Car("A1", "VW", 5, false), new Car("B2", "BYD", 5, true), new Car("C3", "VW", 7, false));
        // a plate already stored is updated, not added again
        CARS.insert(new Car("A1", "VW", 4, false));
        assertEquals(3, CARS.queryAll().size());

        // Seats are passed as the string "4"; only A1 matches, after the upsert lowered its seats
        // from 5 to 4.
        List<Car> vwFourSeats = CARS.queryBy("VW", "4");
        assertEquals(1, vwFourSeats.size());
        assertEquals("A1", vwFourSeats.get(0).plate);
        assertEquals(2, CARS.queryBy("VW", null).size());
        assertTrue(CARS.queryBy("BYD", null).get(0).electric);
        // Newest id first: C3 was the last new row, and the A1 upsert kept its existing row.
        assertEquals("C3", CARS.queryAllByIDDesc().get(0).plate);

        Car byd = new Car("B2", "BYD", 2, true);
        // update finds the row by plate, so this new object replaces B2's seats.
        CARS.update(byd);
        assertEquals(2, CARS.queryBy("BYD", null).get(0).seats);
        assertTrue(CARS.isExist(byd));

        CARS.delete(byd);
        assertEquals(2, CARS.queryAll().size());
        CARS.deleteAll();
        assertEquals(0, CARS.queryAll().size());
    }

    @Test
    public void aNewVersionDropsAndRecreatesTheTables() {
        new Garage();
        CARS.insert(new Car("A1", "VW", 5, false));
        // Same file name at version 2: opening it drops and recreates the tables, so the earlier
        // A1 is gone and the new table still takes inserts.
        new SQLite(AppApplication.INSTANCE, "garage.db", 2) {
            @Override
            protected SQLiteTable[] createSQLiteTables() {
                return new SQLiteTable[]{CARS};
            }
        };
        assertEquals(0, CARS.queryAll().size());
        CARS.insert(new Car("A1", "VW", 5, false));
        assertEquals(1, CARS.queryAll().size());
    }
}
