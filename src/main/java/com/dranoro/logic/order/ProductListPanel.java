/*
 * Shows the products of a selected order in a five-column, read-only table. The constructor forces
 * lazy creation of the scroll pane, table and model, in that chain. initTableData relies on those
 * fields already existing, and replaces all rows at once.
 */
package com.dranoro.logic.order;

import com.dranoro.entity.JDTProductInfo;

import component.scroll.AerithScrollPane;
import component.table.WuluBasicJtable;
import component.table.basic.WuluTableModel;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

/**
 * 订单页面-所点订单详情列表显示信息
 *
 */
public class ProductListPanel extends JPanel {
	private AerithScrollPane tableScrollPanel;
	private WuluBasicJtable table;
	private WuluTableModel tableModel;
	private Vector<String> columnTitleVec;
	
	public ProductListPanel()
	{
		setLayout(new BorderLayout(0, 5));
		add(getTableScrollPanel(), BorderLayout.CENTER);
		this.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}
	
	public AerithScrollPane getTableScrollPanel()
    {
        if (tableScrollPanel == null)
        {
        	tableScrollPanel = new AerithScrollPane();
            tableScrollPanel.setViewportView(getTable());
        }
        return tableScrollPanel;
    }
	
	public WuluBasicJtable getTable()
    {
        if (table == null)
        {
        	table = new WuluBasicJtable();
        	table.setModel(getTableModel());
        }
        return table;
    }
	
	public WuluTableModel getTableModel()
    {
        if (tableModel == null)
        {
        	tableModel = new WuluTableModel();
        	// Column titles must exist before setDataVector, which uses them as the header.
        	initColumn();
        	// Starts with zero rows but the full header, so an empty table still shows its
        	// columns.
        	tableModel.setDataVector(new Vector(), columnTitleVec);
        }
        return tableModel;
    }
	
	public void initColumn()
    {
	    columnTitleVec = new Vector<String>();
        columnTitleVec.add("商品编号");
        columnTitleVec.add("商品名称");
        columnTitleVec.add("商品价格");
        columnTitleVec.add("商品数量");
        columnTitleVec.add("京豆");
    }
	
	
	/**
	 * Each product becomes one row in title order; three products give three rows of five cells.
	 * An empty list clears the table but keeps the header.
	 */
	public void initTableData(List<JDTProductInfo> productInfos)
	{
	    Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
	    for (JDTProductInfo productInfo : productInfos)
	    {
	        Vector<Object> row = new Vector<Object>();
	        row.add(productInfo.getProductid());
	        row.add(productInfo.getProductName());
	        row.add(productInfo.getProductPrice());
	        row.add(productInfo.getProductNum());
	        row.add(productInfo.getProductBean());
	        rows.add(row);
	    }
	    
        tableModel.setDataVector(rows, columnTitleVec);
        // Applied after the rows are loaded, so every cell of the new data is read-only.
        tableModel.setAllEditableColumn(false);
        
        
        // Index 1 is the product-name column from initColumn; setting its minimum to 300 keeps it
        // at least that wide when the table is resized.
        TableColumn nameColumn = table.getColumnModel().getColumn(1);
        nameColumn.setWidth(300);
        nameColumn.setMinWidth(300);
        
	}
	
}
