/*
 * Forwards order status writes to an OrderStatusRepository and offers two reads: a LiveData of all
 * statuses and a String for one status id. Nothing is loaded in the constructor; the list is
 * fetched only on demand.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.OrderStatus;
import com.alsavio.jommlaonline.repository.OrderStatusRepository;

import java.util.List;

public class OrderStatusViewModel extends AndroidViewModel {
    OrderStatusRepository orderStatusRepository;
    LiveData<List<OrderStatus>> orderStatusList;

    public OrderStatusViewModel(@NonNull Application application) {
        super(application);
        orderStatusRepository = new OrderStatusRepository(application);
    }

    public void insert(OrderStatus orderStatus) {
        orderStatusRepository.insert(orderStatus);

    }

    public void update(OrderStatus orderStatus) {
        orderStatusRepository.update(orderStatus);
    }

    public void delete(OrderStatus orderStatus) {
        orderStatusRepository.delete(orderStatus);
    }

    public void deleteAll() {
        orderStatusRepository.deleteAll();
    }

    public void deleteById(int id) {
        orderStatusRepository.deleteById(id);
    }

    /**
     * Replaces the stored field on each call, so earlier observers keep the LiveData they were
     * given.
     */
    public LiveData<List<OrderStatus>> getOrderStatusList() {
        orderStatusList = orderStatusRepository.getOrderStatusList();
        return orderStatusList;
    }

    /**
     * This overload returns a plain String at once rather than LiveData. The text the repository
     * gives for the id is returned unchanged.
     */
    public String getOrderStatusList(int orderStatusId) {
        return orderStatusRepository.getOrderStatusList(orderStatusId);
    }
}
