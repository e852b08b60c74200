/*
 * Supplies a Room-backed paging source over the orders table, reading rows whose type is 'active'
 * for tag 0 and 'over' for any other tag, both ordered by pid ascending. Each invoke acquires a
 * fresh query and builds a new source.
 */
package app.checkout;

import androidx.room.RoomSQLiteQuery;

import app.dao.OrderDao;
import app.dao.OrderPagingSource;
import kotlin.jvm.functions.Function0;

public final class OrderQueryFactory implements Function0 {
    public final int kind;
    public final OrderRepository orderRepo;

    public OrderQueryFactory(OrderRepository orderRepository, int kind) {
        this.kind = kind;
        this.orderRepo = orderRepository;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                OrderDao orderDao = orderRepo.getOrdersDao();
                // The query has no bind arguments, hence the count of 0; listing the orders table
                // lets the paging source be invalidated when that table changes.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE type = 'active' ORDER BY pid ASC", 0);
                return new OrderPagingSource(orderDao, query, orderDao.database, new String[]{"orders"}, 0);
            }
            default: {
                OrderDao orderDao = orderRepo.getOrdersDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE type = 'over' ORDER BY pid ASC", 0);
                return new OrderPagingSource(orderDao, query, orderDao.database, new String[]{"orders"}, 1);
            }
        }
    }
}
