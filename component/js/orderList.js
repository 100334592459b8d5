/**
 * 获取订单列表
 * casperjs orderList.js <cookieFile> <orderListUrl> [--ssl-protocol=any]
 * Prints the order list page (HTML) read with the session kept in the cookie file.
 */
var fs = require('fs');
var casper = require('casper').create();
var cookieFile = casper.cli.raw.get(0);
var url = casper.cli.raw.get(1);

if (fs.exists(cookieFile)) {
	phantom.cookies = JSON.parse(fs.read(cookieFile));
}

casper.start(url, function () {
	this.echo(this.getPageContent());
});

casper.run(function () {
	fs.makeTree(cookieFile.replace(/[\/\\]+[^\/\\]*$/, ''));
	fs.write(cookieFile, JSON.stringify(phantom.cookies), 'w');
	this.exit();
});
