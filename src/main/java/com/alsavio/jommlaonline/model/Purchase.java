package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Listed among the database entities only; no DAO reads or writes it.
 */
@Entity
public class Purchase {

    @PrimaryKey
    public int id;

    /**
     * A nested entity gets its own table, separate from Purchase.
     */
    @Entity
    public static class Generator {

        @PrimaryKey
        public int id;
    }
}
