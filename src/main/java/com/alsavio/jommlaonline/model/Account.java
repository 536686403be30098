/*
 * Room entity with one row per account, keyed by a string id; beside it the class holds only a
 * name and a phone, with no logic of its own.
 */
package com.alsavio.jommlaonline.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in customer; id is the sign-in uid.
 */
@Entity
public class Account {

    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String phone;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
