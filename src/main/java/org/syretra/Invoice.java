package org.syretra;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

/**
 * An invoice with its items, stored through JPA; the items are loaded with the invoice.
 * Invoices are equal when their ids are.
 */
@Entity
public class Invoice {
    @Id
    private Integer id;

    /**
     * Loaded eagerly, so the items stay readable after the manager closes its EntityManager;
     * Item's invoice field owns the relation.
     */
    @OneToMany(mappedBy = "invoice", fetch = FetchType.EAGER)
    private Set<Item> items = new HashSet<>();

    public Invoice() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Set<Item> getItems() {
        return items;
    }

    /**
     * Returns the number of items.
     */
    public Integer getItemNo() {
        return items.size();
    }

    /**
     * Returns the sum of price × count over the items.
     */
    public Float getTotalAmount() {
        float total = 0;
        for (Item item : items) {
            // A null price or count throws NullPointerException on unboxing.
            total += item.getPrice() * item.getCount();
        }
        return total;
    }

    @Override
    public boolean equals(Object o) {
        // Without an id, an invoice equals only itself, and hashCode gives 0.
        return this == o || o instanceof Invoice && id != null && id.equals(((Invoice) o).getId());
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Lists the id and the items ordered by id, so it does not depend on the set's order.
     */
    @Override
    public String toString() {
        // An item with a null id makes the sort throw NullPointerException.
        return "Invoice [id=" + id + ", items=" + items.stream()
                .sorted(Comparator.comparing(Item::getId))
                .map(Item::toString)
                .collect(Collectors.joining(", ", "[", "]")) + "]";
    }
}
