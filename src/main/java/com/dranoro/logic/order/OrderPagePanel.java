/*
 * Builds a paging bar with a status label on the left and one button per Page on the right.
 * Callers supply pages through setPageList and the active href through setCurrentUrl, then call
 * initPanel to rebuild the buttons. A click disables only the clicked button and asks the main
 * window's OrderListPanel to load that page's href. The panel's own listener does not change
 * currentUrl, so after a rebuild the disabled button follows whatever URL was last set.
 */
package com.dranoro.logic.order;

import com.google.common.collect.Lists;
import com.dranoro.entity.Page;
import com.dranoro.logic.button.PageButton;
import com.dranoro.logic.login.LoginRepository;

import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class OrderPagePanel extends TransparentPanel implements ActionListener
{
    private static final long serialVersionUID = 1L;

    private List<Page> pageList;
    private List<PageButton> buttonList;
    private TransparentPanel buttonPanel;
    private TransparentPanel progressMsgPanel;

    private String currentUrl = "";


    /**
     * Package-visible and replaceable through setProgressMsg, so other code can show progress text
     * here.
     */
    JLabel progressMsg;




    public OrderPagePanel()
    {
        this.setLayout(new BorderLayout());
        this.add(getProgressMsgPanel(), BorderLayout.WEST);
        this.add(getButtonPanel(), BorderLayout.EAST);
        // Fixes the bar height at 40 pixels; the width is left to the parent layout.
        this.setPreferredSize(new Dimension(this.getWidth(), 40));
    }

    public TransparentPanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            buttonPanel = new TransparentPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        }
        return buttonPanel;
    }

    public TransparentPanel getProgressMsgPanel()
    {
        if (progressMsgPanel == null)
        {
            progressMsgPanel = new TransparentPanel();
            progressMsgPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
            progressMsgPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

            progressMsg = new JLabel("欢迎使用京店通软件！小贴士：建议不要同时多开任务，如果您的电脑可以吃鸡请随意！");
            progressMsgPanel.add(progressMsg);



        }
        return progressMsgPanel;
    }

    /**
     * Precondition: pageList must be set first. buttonPanel always exists here because the
     * constructor creates it through getProgressMsgPanel's sibling getter.
     */
    public void initPanel()
    {
        // Clears old buttons so repeated calls do not stack page sets; buttonList is replaced to
        // match.
        buttonPanel.removeAll();
        buttonList = Lists.newArrayList();
        for (Page page : pageList)
        {
            PageButton button = new PageButton(page);
            button.addActionListener(this);
            // Matches on the exact href string, so only a page equal to currentUrl is disabled.
            if (currentUrl.equals(page.getHref()))
            {
                button.setEnabled(false);
            }
            buttonPanel.add(button);
            buttonList.add(button);
        }
        this.updateUI();
    }

    public List<Page> getPageList()
    {
        return pageList;
    }

    public void setPageList(List<Page> pageList)
    {
        this.pageList = pageList;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        PageButton button = (PageButton) e.getSource();
        Page page = button.getPage();

        // Re-enables every button before disabling the clicked one, so exactly one button stays
        // disabled after a click.
        for (PageButton pageButton : buttonList)
        {
            pageButton.setEnabled(true);
        }
        button.setEnabled(false);

        // OrderListPanel forwards the href to whichever OrderCenterPanel it currently shows.
        LoginRepository.getMainPanel().getOrderListPanel().grabPageOrders(page.getHref());
    }

    public String getCurrentUrl()
    {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl)
    {
        this.currentUrl = currentUrl;
    }

    public JLabel getProgressMsg() {
        return progressMsg;
    }

    public void setProgressMsg(JLabel progressMsg) {
        this.progressMsg = progressMsg;
    }
}
