/*
 * Shows a strip of account labels above an order area, and switches that area to the chosen
 * account's own order panel. When the account strip is first built, it reads every row of
 * U_JD_ACCOUNT and creates one OrderLabelPanel and one OrderCenterPanel per account. These are
 * kept in the static panelList and orderCenterPanelMap, so every instance shares them.
 * reSetPanelList later looks up the chosen account's panel by id and swaps it into the center.
 */
package com.dranoro.logic.order;

import com.google.common.collect.Lists;
import com.dranoro.entity.User;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;

import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;

/**
 * 订单页面-店铺信息容器（北方）+订单列表（中间）
 */
public class OrderListPanel extends TransparentPanel {

    private static final long serialVersionUID = 1L;

    private TransparentPanel northPanel;
    private TransparentPanel userPanel;

    /**
     * Refilled from scratch on each initUserInfo call, so it only holds the labels from the latest
     * query.
     */
    public static List<OrderLabelPanel> panelList;

    /**
     * Keyed by account id; a duplicate id overwrites the earlier panel while both labels stay in
     * the strip.
     */
    public static Map<String,OrderCenterPanel> orderCenterPanelMap = new HashMap<String,OrderCenterPanel>();

    private OrderCenterPanel orderCenterPanel = new OrderCenterPanel();

    public OrderListPanel()
    {
        this.setLayout(new BorderLayout(0, 5));

        //up
        this.add(getNorthPanel(), BorderLayout.NORTH);
        //center
        this.add(orderCenterPanel, BorderLayout.CENTER);

        this.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    public OrderPagePanel getOrderPagePanel()
    {
        return	orderCenterPanel.getOrderPagePanel();
    }

    public OrderCenterPanel getOrderCenterPanel()
    {
        return orderCenterPanel;
    }

    public void grabPageOrders(String url)
    {
        orderCenterPanel.grabPageOrders(url);
    }

    public TransparentPanel getNorthPanel()
    {
        if (northPanel == null)
        {
            northPanel = new TransparentPanel();
            northPanel.setLayout(new BorderLayout());

            //center
            northPanel.add(getUserPanel(), BorderLayout.CENTER);
        }
        return northPanel;
    }


    public TransparentPanel getUserPanel()
    {
        if (userPanel == null)
        {
            userPanel = new TransparentPanel();
            userPanel.setLayout(new GridLayout(0, 6));
            initUserInfo();
            // In BorderLayout NORTH only the 100-pixel height counts; the width is stretched to
            // fill the container anyway.
            userPanel.setPreferredSize(new Dimension(this.getWidth(), 100));
            userPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0), BorderFactory.createTitledBorder("账号信息")));
        }
        return userPanel;
    }

    @SuppressWarnings("unchecked")
    public void initUserInfo()
    {
        // Precondition: userPanel must already exist, which getUserPanel guarantees by creating it
        // before this call.
        panelList = Lists.newArrayList();
        userPanel.removeAll();
        @SuppressWarnings("unused")
        String userId = GlobalUtils.login_user.getSid();
        String sql = "select * from U_JD_ACCOUNT";
        List<User> userList = DBService.queryBeanList(sql, User.class);
        for (User user : userList)
        {
            OrderLabelPanel label = new OrderLabelPanel(user);
            // GridLayout(0, 6) wraps after six labels, so eight accounts give two rows: six, then
            // two.
            userPanel.add(label);
            panelList.add(label);
            orderCenterPanelMap.put(user.getId(), new OrderCenterPanel(user));
        }
        userPanel.updateUI();
    }

    public void reSetPanelList(User user){
        // Precondition: the user's id must be in orderCenterPanelMap from initUserInfo; otherwise
        // null is passed to add.
        this.remove(orderCenterPanel);
        orderCenterPanel = orderCenterPanelMap.get(user.getId());
        for (OrderLabelPanel orderLabelPanel:panelList)
            orderLabelPanel.getCheckLabel().setSelected(false);
        // Added with no constraint, which BorderLayout treats as CENTER, the slot just freed by
        // remove.
        this.add(orderCenterPanel);
        this.updateUI();
    }
}
