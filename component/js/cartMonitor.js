/**
 * 购物车监控
 * casperjs cartMonitor.js <cookieFile> <cartUrl> <area_id> <iploc_djd> [--ssl-protocol=any]
 * Sets the chosen area (cookies ipLoc-djd and areaId) and prints the cart page (HTML) read with the
 * session kept in the cookie file.
 */
var fs = require('fs');
var casper = require('casper').create();
var cookieFile = casper.cli.raw.get(0);
var url = casper.cli.raw.get(1);
var areaId = String(casper.cli.raw.get(2));
var iplocDjd = String(casper.cli.raw.get(3));

if (fs.exists(cookieFile)) {
	phantom.cookies = JSON.parse(fs.read(cookieFile));
}
phantom.addCookie({ name: 'ipLoc-djd', value: iplocDjd, domain: '.jd.com', path: '/' });
phantom.addCookie({ name: 'areaId', value: areaId, domain: '.jd.com', path: '/' });

casper.start(url, function () {
	this.echo(this.getPageContent());
});

casper.run(function () {
	fs.makeTree(cookieFile.replace(/[\/\\]+[^\/\\]*$/, ''));
	fs.write(cookieFile, JSON.stringify(phantom.cookies), 'w');
	this.exit();
});
