/**
 * 获取订单明细
 * casperjs orderDetail.js <detailUrl> <cookieFile> [--ssl-protocol=any]
 * Prints the order detail page (HTML) read with the session kept in the cookie file.
 */
var fs = require('fs');
var casper = require('casper').create();
var url = casper.cli.raw.get(0);
var cookieFile = casper.cli.raw.get(1);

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
