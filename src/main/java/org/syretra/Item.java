package org.syretra;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

/**
 * An invoice item: name, price and count, stored through JPA.
 * Items are equal when their ids are.
 */
@Entity
public class Item {
    @Id
    private Integer id;

    private String name;

    /**
     * Boxed, so an unset price stays null; getTotalAmount then throws.
     */
    private Float price;

    private Integer count;

    /**
     * The owning side: this field is what gets stored as the item's invoice.
     */
    @ManyToOne
    private Invoice invoice;

    public Item() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * Moves the item to the invoice, keeping both sides of the relation up to date:
     * the item leaves its former invoice's items and joins the new one's.
     * Set the id first, as the items are kept in a set.
     */
    public void setInvoice(Invoice invoice) {
        if (this.invoice != null) {
            // Removal relies on equals and hashCode by id, so changing the id while the item is in
            // a set can leave a stale entry.
            this.invoice.getItems().remove(this);
        }
        // Passing null detaches the item from its invoice on both sides.
        this.invoice = invoice;
        if (invoice != null) {
            invoice.getItems().add(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Item && id != null && id.equals(((Item) o).getId());
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Lists the item's values; its invoice is left out, as that lists its items.
     */
    @Override
    public String toString() {
        return "Item [id=" + id + ", name=" + name + ", price=" + price + ", count=" + count + "]";
    }
}
