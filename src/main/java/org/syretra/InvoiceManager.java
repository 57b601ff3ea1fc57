package org.syretra;

import java.util.function.Consumer;
import java.util.function.Function;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

/**
 * Stores invoices and items in the database of the "invoices" persistence unit and reads them back.
 * All managers share one EntityManagerFactory; each call works in its own EntityManager and
 * transaction, so the objects it returns are detached.
 */
public class InvoiceManager {
    /**
     * Created when the class is first used; if the unit cannot start, every manager fails.
     */
    private static final EntityManagerFactory factory = Persistence.createEntityManagerFactory("invoices");

    public InvoiceManager() {
    }

    /**
     * Deletes all items and invoices.
     */
    public void clearData() {
        inTransaction(em -> {
            // Items are deleted first, since each one refers to its invoice.
            em.createQuery("delete from Item").executeUpdate();
            em.createQuery("delete from Invoice").executeUpdate();
        });
    }

    /**
     * Creates and stores an invoice without items.
     */
    public Invoice createInvoice(int id) {
        Invoice invoice = new Invoice();
        invoice.setId(id);
        persist(invoice);
        return invoice;
    }

    /**
     * Creates an item, adds it to the invoice (which must be stored already) and stores it.
     */
    public Item createInvoiceItem(Invoice invoice, int id, String name, float price, int count) {
        Item item = new Item();
        item.setId(id);
        item.setName(name);
        item.setPrice(price);
        item.setCount(count);
        // Also adds the item to the caller's invoice object, so its items and total show it
        // without a reload.
        item.setInvoice(invoice);
        persist(item);
        return item;
    }

    /**
     * Stores a new invoice or item; an item's invoice must be stored already.
     */
    public void persist(Object entity) {
        // Storing an id that already exists fails, and the transaction is rolled back.
        inTransaction(em -> em.persist(entity));
    }

    /**
     * Returns the stored invoice with its items, or null if there is none with this id.
     */
    public Invoice searchInvoice(int id) {
        return read(em -> em.find(Invoice.class, id));
    }

    /**
     * Returns the stored item with its invoice, or null if there is none with this id.
     */
    public Item searchItem(int id) {
        return read(em -> em.find(Item.class, id));
    }

    private void inTransaction(Consumer<EntityManager> work) {
        EntityManager em = factory.createEntityManager();
        try {
            em.getTransaction().begin();
            work.accept(em);
            em.getTransaction().commit();
        } finally {
            // Still active only when the work or commit threw; the exception propagates after the
            // rollback.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    private <T> T read(Function<EntityManager, T> work) {
        EntityManager em = factory.createEntityManager();
        try {
            // Reads need no transaction; the entity is detached once the EntityManager closes.
            return work.apply(em);
        } finally {
            em.close();
        }
    }
}
