/*
 * Tests that invoices and their items saved through InvoiceManager can be found again with the
 * same ids, names, prices, counts, item totals and amounts. One test builds the records with the
 * manager's create methods after clearData; the other fills Invoice and Item beans by hand, links
 * each item to its invoice and persists them one by one. In the first test the static im is
 * replaced by a new manager before searching, so lookups do not go through the instance that
 * created the records. Getter results are fetched by class and method name through
 * TestUtils.invokeGetMethod and cast to the expected type.
 */
package org.syretra;

import java.util.Set;

import org.TestUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;
import org.junit.Test;

public class InvoiceManagerTest {
	 /**
	  * Reassigned at the start of each test rather than reused from the other.
	  */
	 static InvoiceManager im;

	private static Logger logger = Logger.getLogger(InvoiceManagerTest.class.getName());

	/**
	 * Tests bidirectional one-to-many relations.
	 * Creates Invoice instance and attach 2 Item instances to it and populating 
	 * JavaBeans. Then stores the data in database. 
	 * Then searches for the invoice in database and checks data for correctness.
	 * Then searches for the items in database and checks data for correctness.  
	 */
    @Test
    public void testInvoiceToItem() {
        im = new InvoiceManager();
        im.clearData();

        Invoice invoice1 = im.createInvoice(1);
        // Arguments are the invoice, item id, name, price and count, as the assertions below read
        // them back in that order.
        Item item1 = im.createInvoiceItem(invoice1, 1, "Name1", 1.1f, 1);
        Assert.assertEquals("Item value comparision error", Integer.valueOf(1), item1.getId());
        Assert.assertEquals("Item value comparision error", "Name1", item1.getName());
        // Float prices are compared with a tolerance of 1E-4 rather than exact equality.
        Assert.assertEquals("Item value comparision error", Float.valueOf(1.1f), item1.getPrice(), 1E-4);
        Assert.assertEquals("Item value comparision error", Integer.valueOf(1), item1.getCount());
        
        
        Item item2 = im.createInvoiceItem(invoice1, 2, "Name2", 2.2f, 2);
        Assert.assertEquals("Item value comparision error", Integer.valueOf(2), item2.getId());
        Assert.assertEquals("Item value comparision error", "Name2", item2.getName());
        Assert.assertEquals("Item value comparision error", Float.valueOf(2.2f), item2.getPrice(), 1E-4);
        Assert.assertEquals("Item value comparision error", Integer.valueOf(2), item2.getCount());
        
        // fresh manager instance for reading the data back

        im = new InvoiceManager();
        
        // Invoice
        Assert.assertEquals("Invoice value error.", Integer.valueOf(1), getInvoiceId(invoice1));
        // Two items were attached to invoice 1, so the item number is 2.
        Assert.assertEquals("Invoice value error.", Integer.valueOf(2), getInvoiceItemNo(invoice1));
        // Expected total is price times count summed: 1.1 × 1 + 2.2 × 2 = 1.1 + 4.4 = 5.5, checked
        // within 0.1.
        Assert.assertEquals("Invoice value error.", 5.5f, getInvoiceTotalAmount(invoice1).floatValue(), 1e-1f);

        // Looked up through the new manager rather than taken from the variables above.
        Invoice invoice11 = im.searchInvoice(1);
        Assert.assertEquals("Invoice value error.", Integer.valueOf(1), getInvoiceId(invoice11));
        Assert.assertEquals("Invoice value error.", Integer.valueOf(2), getInvoiceItemNo(invoice11));
        // Here the total is compared as a Float object with no tolerance, unlike the check on the
        // in-memory invoice.
        Assert.assertEquals("Invoice value error.", Float.valueOf(5.5f), getInvoiceTotalAmount(invoice11));
        Assert.assertEquals("Invoice value error.", Integer.valueOf(2), getInvoiceItemNo(invoice11));
        // The found invoice must print the same text as the one created, which covers every field
        // its toString includes.
        Assert.assertEquals("Invoice value error.", invoice1.toString(), invoice11.toString());

		// First item		
        Item item11 = im.searchItem(1);
        Assert.assertEquals("Item value error.", Integer.valueOf(1), getItemId(item11));
        Assert.assertEquals("Item value error.", "Name1", getItemName(item11));
        Assert.assertEquals("Item value error.", Float.valueOf(1.1f), getItemPrice(item11));
        Assert.assertEquals("Item value error.", Integer.valueOf(1), getItemCount(item11));
        
		// Second item        
        Item item21 = im.searchItem(2);
        Assert.assertEquals("Item value error.", Integer.valueOf(2), getItemId(item21));
        Assert.assertEquals("Item value error.", "Name2", getItemName(item21));
        // The second item's price is checked with a 0.1 tolerance, while the first item's is
        // compared exactly.
        Assert.assertEquals("Item value error.", 2.2f, getItemPrice(item21).floatValue(), 1e-1);
        Assert.assertEquals("Item value error.", Integer.valueOf(2), getItemCount(item21));
        logger.debug(invoice11);
        logger.info("OK");

    } // testInvoiceToItem
    
	/**
	 * Tests bidirectional one-to-many relations.
	 * Creates Invoice instance and attach 2 Item instances to it and populating 
	 * JavaBeans. Then stores the data in database. 
	 * Then searches for the invoice in database and checks data for correctness.  
	 */
    @Test
    public void testItemToInvoice() {
    	// No clearData here; invoice 2 and items 3 and 4 use ids that the first test does not
    	// create.
    	im = new InvoiceManager();
    	Invoice invoice2 = new Invoice();
        invoice2.setId(2);
        // The invoice is persisted before the items that refer to it.
        im.persist(invoice2);

        Item item3 = new Item();
        item3.setId(3);
        item3.setName("Name3");
        item3.setPrice(3.3f);
        item3.setCount(3);
        // Only the item side of the link is set; the invoice found later is still expected to
        // report both items and the same total.
        item3.setInvoice(invoice2);
        im.persist(item3);

        Item item4 = new Item();
        item4.setId(4);
        item4.setName("Name4");
        item4.setPrice(4.4f);
        item4.setCount(4);
        item4.setInvoice(invoice2);
        im.persist(item4);
        
        Invoice invoice21 = im.searchInvoice(2);
        Assert.assertEquals("Invoice value error.", getInvoiceId(invoice2), getInvoiceId(invoice21));
        Assert.assertEquals("Invoice value error.", Integer.valueOf(2), getInvoiceItemNo(invoice21));
        Assert.assertEquals("Invoice value error.", getInvoiceTotalAmount(invoice2), getInvoiceTotalAmount(invoice21));
        // Compares the two item sets with Set equality, which relies on how Item defines equals
        // and hashCode.
        Assert.assertEquals("Invoice value error.", getInvoiceItems(invoice2), getInvoiceItems(invoice21));
        Assert.assertEquals("Invoice value error.", invoice2.toString(), invoice21.toString());
        // Finally the whole invoice is compared with Invoice's own equals.
        Assert.assertEquals("Invoice value error.", invoice2, invoice21);
        logger.debug(invoice21);
        logger.info("OK");
        
    } // testItemToInvoice
 
    
    /**
     * Each helper below calls the named getter reflectively through TestUtils and casts its
     * result, so a getter returning another type fails with ClassCastException.
     */
    Integer getInvoiceId(Invoice invoice) {
    	return (Integer) TestUtils.invokeGetMethod(invoice, "org.syretra.Invoice", "getId");
    }

    Integer getInvoiceItemNo(Invoice invoice) {
    	return (Integer) TestUtils.invokeGetMethod(invoice, "org.syretra.Invoice", "getItemNo");
    }

    Float getInvoiceTotalAmount(Invoice invoice) {
    	return (Float) TestUtils.invokeGetMethod(invoice, "org.syretra.Invoice", "getTotalAmount");
    }

    /**
     * The cast to Set<Item> cannot be checked at runtime because of generic type erasure, hence
     * the suppressed warning.
     */
    @SuppressWarnings("unchecked")
	Set<Item> getInvoiceItems(Invoice invoice) {
    	return (Set<Item>) TestUtils.invokeGetMethod(invoice, "org.syretra.Invoice", "getItems");
    }
    
	Integer getItemId(Item item) {
    	return (Integer) TestUtils.invokeGetMethod(item, "org.syretra.Item", "getId");
    }

    String getItemName(Item item) {
    	return (String) TestUtils.invokeGetMethod(item, "org.syretra.Item", "getName");
    }

    Float getItemPrice(Item item) {
    	return (Float) TestUtils.invokeGetMethod(item, "org.syretra.Item", "getPrice");
    }

    Integer getItemCount(Item item) {
    	return (Integer) TestUtils.invokeGetMethod(item, "org.syretra.Item", "getCount");
    }

    Invoice getItemInvoice(Item item) {
    	return (Invoice) TestUtils.invokeGetMethod(item, "org.syretra.Item", "getInvoice");
    }
} // end class
